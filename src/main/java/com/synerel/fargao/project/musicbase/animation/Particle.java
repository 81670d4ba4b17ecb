package com.synerel.fargao.project.musicbase.animation;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * 爆炸粒子: one dot of an exploding view. It starts on its 8 px cell of the view and, as the
 * animation runs from 0 to 1, flies away from the view's centre, falls a little, shrinks and fades.
 */
public class Particle {

    /**
     * Side of the square cell each particle comes from, in px (see ExplosionAnimator).
     */
    private static final int PART = 8;

    private static final Random RANDOM = new Random();

    public float cx;
    public float cy;
    public float radius;
    public int color;
    public float alpha;

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float fall;
    private float baseRadius;

    /**
     * @param point the particle's cell, as column and row of the grid over bound
     */
    public static Particle generateParticle(int color, Rect bound, Point point) {
        Particle particle = new Particle();
        particle.color = color;
        particle.alpha = 1f;
        particle.baseRadius = PART / 2f;
        particle.radius = particle.baseRadius;
        particle.startX = bound.left + point.x * PART + PART / 2f;
        particle.startY = bound.top + point.y * PART + PART / 2f;

        // 从中心向外飞出，距离随机
        float dx = particle.startX - bound.exactCenterX();
        float dy = particle.startY - bound.exactCenterY();
        double angle = (dx == 0 && dy == 0) ? RANDOM.nextDouble() * Math.PI * 2 : Math.atan2(dy, dx);
        float distance = (0.5f + RANDOM.nextFloat()) * Math.max(bound.width(), bound.height()) / 2f;
        particle.endX = particle.startX + (float) Math.cos(angle) * distance;
        particle.endY = particle.startY + (float) Math.sin(angle) * distance;
        particle.fall = RANDOM.nextFloat() * bound.height() / 2f;

        particle.cx = particle.startX;
        particle.cy = particle.startY;
        return particle;
    }

    /**
     * Moves the particle to where it is at the given fraction (0 to 1) of the animation.
     */
    public void advance(float factor) {
        cx = startX + (endX - startX) * factor;
        cy = startY + (endY - startY) * factor + fall * factor * factor;
        radius = baseRadius * (1f - factor / 2f);
        alpha = 1f - factor;
    }
}
