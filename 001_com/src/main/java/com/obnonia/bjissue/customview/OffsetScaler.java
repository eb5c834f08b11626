/*
 * Declares one mapping from a position to a scaled offset.
 */
package com.obnonia.bjissue.customview;

public interface OffsetScaler {

    int scaleOffset(final int position);

}
