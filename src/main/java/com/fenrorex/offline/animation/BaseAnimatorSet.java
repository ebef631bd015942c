package com.fenrorex.offline.animation;

/**
 * Base type of the enter and exit animations that the adapter holds for its dialogs.
 */
public abstract class BaseAnimatorSet {
}
