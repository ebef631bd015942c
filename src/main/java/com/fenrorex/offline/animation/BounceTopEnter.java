package com.fenrorex.offline.animation;

/**
 * Enter animation: bounces in from the top.
 */
public class BounceTopEnter extends BaseAnimatorSet {
}
