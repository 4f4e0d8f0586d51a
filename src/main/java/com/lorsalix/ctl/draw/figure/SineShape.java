package com.lorsalix.ctl.draw.figure;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;

public class SineShape extends ArrowLineShape {
    // if either dimension of the box is smaller than this, the shape
    //   is drawn as a plain arrow line
    public static final int SMALLEST_DIMENSION_FOR_SINE = 5;

    // each straight foot spans at least 1/EXTENSION_RATIO of the hypotenuse
    protected static final int EXTENSION_RATIO = 16;

    // number of wavelengths in the wave body
    protected static final float NUM_WAVES = 1.5f;

    /**
     * Amplitude is a quarter of the box's smaller side, e.g. 40x20 gives 5.
     */
    private static final int AMPLITUDE_RATIO = 4;

    public SineShape()
    {
        super("sine");
    }

    public boolean canConnect()
    {
        return false;
    }

    /**
     * Draws a straight foot at each end, fills the midsection with a
     * sine wave and adds an arrowhead at the end point.
     */
    public void doDraw(Graphics2D g2)
    {
        if (!isPenned()) {
            return;
        }

        int width = getWidth(), height = getHeight();
        // The size check also guarantees nonzero signed width and height for the sign divisions
        // below.
        if ((width >= SMALLEST_DIMENSION_FOR_SINE) &&
            (height >= SMALLEST_DIMENSION_FOR_SINE))
        {
            g2.setColor(getPenColor());

            g2.setStroke(new BasicStroke(1));

            Point start = getStart(this);
            Point end   = getEnd(this);

            // hypotenuse indicates linear length of this sinusoid
            //   from one end to the other
            double h = getHypotenuse();

            // Each foot (leading and trailing) is at least 6 pixels long;
            // beyond that it grows by 1/EXTENSION_RATIO of the hypotenuse.
            double feetLength =
                Math.max(6.0, h/EXTENSION_RATIO);

            // length of the wave body
            double w = h - (2 * feetLength);

            // NUM_WAVES specify how many wavelengths in the body
            double wavelength = w / NUM_WAVES;

            // dampen the sine-wave so it can fit within the box
            float amplitude = Math.min(width, height)/AMPLITUDE_RATIO;

            int dy = getSignedHeight();
            int sgnY = dy / Math.abs(dy);
            int dx = getSignedWidth();
            int sgnX = dx / Math.abs(dx);
            double angle = computeThetaOnUnitCircle();

            // compute a new point on shaft of arrow to extend to
            Point extendedStart = new Point(
                (int)(start.x + (feetLength * Math.cos(-angle))),
                (int)(start.y + (feetLength * Math.sin(-angle))));

            Point extendedEnd = new Point(
                (int)(end.x - (feetLength * Math.cos(-angle))),
                (int)(end.y - (feetLength * Math.sin(-angle))));

            // build up a sine wave, then rotate this wave so it can fit
            //   correctly within the given box of width x height
            float i = 0;
            double phi = 0, waveY = 0;

            // the sine wave is conceptually positioned at y=0
            //   then it will get rotated up/down and right/left

            // build up complete sine waves (beyond the axis)
            GeneralPath sineWave = new GeneralPath();

            // move to "center weight" for sine wave
            sineWave.moveTo(0, 0);

            float xstart = 0.0f;
            double xend = h - 2*feetLength;
            // Sampled every pixel in wave-local coordinates starting at y=0.
            for (i = xstart; i < xend; i=i+1)
            {
                phi = 2 * Math.PI * (i%wavelength) / wavelength;

                waveY = amplitude * Math.sin(phi);

                // add new point to sine wave
                sineWave.lineTo(i, (float)waveY);
            }

            // draw-shaft
            g2.drawLine(start.x, start.y, extendedStart.x, extendedStart.y);

            // Draws the wave in local coordinates, then undoes the transform in reverse order so
            // later drawing is unaffected.
            g2.translate(extendedStart.x, extendedStart.y);
            g2.rotate(-angle);

            g2.draw(sineWave);

            g2.rotate(angle);
            g2.translate(-extendedStart.x, -extendedStart.y);

            g2.drawLine(end.x, end.y, extendedEnd.x, extendedEnd.y);

            // add an arrowhead
            if (h > 0)
            {
                drawArrow(g2, end.x, end.y, angle, ARROW_WIDTH);
            }
        }
        else
        {
            super.doDraw(g2);
        }
    }
}
