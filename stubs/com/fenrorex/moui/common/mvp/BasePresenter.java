/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the base type of a presenter over a model M and a view V.
 */
package com.fenrorex.moui.common.mvp;

public abstract class BasePresenter<M extends IModel, V> {
}
