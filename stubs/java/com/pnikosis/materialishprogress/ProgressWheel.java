/*
 * Stand-in for com.pnikosis:materialish-progress, which no registry here serves. SweetAlert's
 * dialog layout holds one and its ProgressHelper copies its settings over; this plain View keeps
 * them and draws no wheel.
 */
package com.pnikosis.materialishprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each setter only stores its value for the matching getter; setProgress sets the value at once,
 * exactly as setInstantProgress does, unlike the library view, which animates toward a new
 * progress.
 */
public class ProgressWheel extends View {
    private boolean spinning;
    private float progress, spinSpeed;
    private int barWidth, barColor, rimWidth, rimColor, circleRadius;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSpinning() { return spinning; }
    public void spin() { spinning = true; }
    public void stopSpinning() { spinning = false; progress = 0; }
    public void resetCount() { progress = 0; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public void setInstantProgress(float progress) { this.progress = progress; }
    public float getSpinSpeed() { return spinSpeed; }
    public void setSpinSpeed(float spinSpeed) { this.spinSpeed = spinSpeed; }
    public int getBarWidth() { return barWidth; }
    public void setBarWidth(int barWidth) { this.barWidth = barWidth; }
    public int getBarColor() { return barColor; }
    public void setBarColor(int barColor) { this.barColor = barColor; }
    public int getRimWidth() { return rimWidth; }
    public void setRimWidth(int rimWidth) { this.rimWidth = rimWidth; }
    public int getRimColor() { return rimColor; }
    public void setRimColor(int rimColor) { this.rimColor = rimColor; }
    public int getCircleRadius() { return circleRadius; }
    public void setCircleRadius(int circleRadius) { this.circleRadius = circleRadius; }
}
