/*
 * A rotary knob drawn as an ImageView rotated about its centre. Touch moves turn the stored angle
 * in 3-degree steps within -145..145 degrees, redraw the view, and report the angle to the
 * listener as progress 0..1000. setProgress maps progress back to an angle without notifying, so
 * callers can move the knob without feedback.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PotentiometerView extends ImageView
{
	private float angle = 0f;
	private float theta_old = 0f;
	private PotentiometerListener listener;
	
	public interface PotentiometerListener
	{
		public void onPotentiometerChanged(int progress);
	}

	public PotentiometerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}

	public PotentiometerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}

	public PotentiometerView(Context context)
	{
		super(context);
		initialize();
	}
	
	public void setPotentiometerListener(PotentiometerListener l)
	{
		listener = l;
	}

	/**
	 * Returns the pointer's direction from the view centre in degrees 0..360; since screen y grows
	 * downward, a point right of the centre gives 0 and one below it gives 90.
	 */
	private float getTheta(float x, float y)
	{
		final float sx = x - getWidth() / 2f;
		final float sy = y - getHeight() / 2f;

		final float length = (float) Math.sqrt(sx * sx + sy * sy);

		final float nx = sx / length;
		final float ny = sy / length;
		final float theta = (float) Math.atan2(ny, nx);

		// radians to degrees
		float thetaDeg = theta * 57.29578f;
		if (thetaDeg < 0f)
		{
			thetaDeg += 360f;
		}
		return thetaDeg;
	}

	@SuppressLint("ClickableViewAccessibility")
	public void initialize()
	{
        this.setImageResource(R.drawable.pointer);

		setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				float x = event.getX(0);
				float y = event.getY(0);

				float theta = getTheta(x, y);
				
				
				switch (event.getAction() & MotionEvent.ACTION_MASK)
				{
					case MotionEvent.ACTION_MOVE:
					{	              
	                    float delta_theta = theta - theta_old;
	                    
	                    theta_old = theta;
                       
	                    // Only the sign of the change is used, so each move event turns the knob
	                    // exactly 3 degrees, however fast the finger moves.
	                    int direction = (delta_theta > 0f) ? 1 : -1;
	                    float newAngle = angle + direction * 3;
	                    // A step past either end is dropped and the angle stays; starting from 0
	                    // the steps reach 144 at most, which gives progress 997.
	                    if(-145f <= newAngle && 145f >= newAngle)
	                    {
		                    angle = newAngle;
		                    invalidate();
		                    notifyListener(angle);
	                    }
						break;
					}
					case MotionEvent.ACTION_POINTER_DOWN:
					{	              
						// Apart from this, theta_old changes only on moves.
						theta_old = theta;
						break;
					}
				}

				// Consuming every event keeps the move events coming to this listener.
				return true;
			}
		});
	}
    
    @Override public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
	}
	
	private void notifyListener(float angle)
	{
		if (null != listener)
		{
			// e.g. angle -145 gives 0, 0 gives 500, and 145 gives 1000 after 1000.5 is truncated.
			int progress = (int) ((145f + angle) * 3.45f);
			listener.onPotentiometerChanged(progress);
		}
	}

	@Override
	protected void onDraw(Canvas c)
	{
		// Rotating the canvas before super draws the image turned about the view's centre.
		c.rotate(angle, getWidth() / 2, getHeight() / 2);
		super.onDraw(c);
	}
	
	public void setProgress(int progress)
	{
		// Inverse of notifyListener: 500 gives 0 degrees and 1000 gives about 144.9.
		angle = (progress / 3.45f) - 145f;
		invalidate();
	}
}
