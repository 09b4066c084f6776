package layout;

import androidx.recyclerview.widget.u78d;

/**
 * Presenter of the MDM config screen. The screen stores its switches through MdmConfigFunction
 * itself and only asks the presenter for the attached activity, so there is no model.
 */
public final class SpanLayoutManager extends u78d {

    public SpanLayoutManager(int mode, boolean flag) {
        super(mode, flag);
    }
}
