/*
 * One-method callback the layout helper relays from its adapter to its owner.
 */
package com.fenrorex.offline.listener;

public interface OnBtnClickL {
    void onBtnClick(); //按钮被点击了触发此方法
}
