package base;

import app.base.BaseToolbarActivity;

/**
 * Toolbar screen that reads its views through a binding delegate of its own; the base only sets
 * the layout of getLayoutId().
 */
public abstract class BaseBindingActivity extends BaseToolbarActivity {
}
