/*
 * getItemOffsets reserves HEIGHT pixels below each row but the last, and onDraw paints the grey
 * line into that gap. Both apply the same test, adapter position against the state's item count,
 * so a line is drawn only where space was reserved.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel light grey line under every row but the last, for plain vertical lists.
 */
public final class ListDivider extends RecyclerView.ItemDecoration {
    private static final int HEIGHT = 1;
    private final Paint paint = new Paint();

    public ListDivider() {
        paint.setColor(0xFFE5E5E5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 5 items, positions 0 to 3 get a 1-pixel bottom gap and position 4 gets none; a view
        // with NO_POSITION, such as one being removed, also gets none.
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && position < count - 1 ? HEIGHT : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The same test as in getItemOffsets, so no line is drawn under the last row or a
            // detached view.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            // The line starts at the child's bottom edge and so fills the gap reserved below it.
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + HEIGHT, paint);
        }
    }
}
