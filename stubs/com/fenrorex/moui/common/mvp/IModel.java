/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the base type of a model.
 */
package com.fenrorex.moui.common.mvp;

public interface IModel {
}
