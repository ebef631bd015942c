package com.fenrorex.offline.animation;

/**
 * Exit animation: slides out at the bottom.
 */
public class SlideBottomExit extends BaseAnimatorSet {
}
