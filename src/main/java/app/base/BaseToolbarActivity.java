package app.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selrador.mdm.R;

/**
 * Screen base: the content is the layout of getLayoutId(), set as the whole content view so the
 * bindings can bind its root, and the toolbar is the action bar the app theme puts above it.
 * onCreate inflates the layout and calls onLayoutInflated(), then dismissNotify(); the toolbar
 * hooks run from onPostCreate, after the subclass's onCreate, so they may read what it set there.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    // The Toolbar AppCompat inflates for the theme's action bar; null under a theme without one.
    public Toolbar toolbar;

    private AlertDialog progressDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.action_bar);
        onLayoutInflated();
        dismissNotify();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideToolbar();
        onToolbarReady();
    }

    /** Called once the layout is the content view; subclasses set up their views here. */
    public void onLayoutInflated() {
    }

    /** Last step of onCreate, after onLayoutInflated(). */
    public void dismissNotify() {
    }

    /**
     * Sets the toolbar up with an up button. Screens shown without a toolbar override this and
     * hide the view after calling super.
     */
    public void hideToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Called after hideToolbar(), for a screen's own title, icons and colours. */
    public void onToolbarReady() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button leaves the screen the same way the back key does.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows a blocking spinner until dismissProgress(); repeated calls keep one dialog. */
    public void showProgress() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this)
                    .setView(new ProgressBar(this))
                    .setCancelable(false)
                    .create();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Callers name the same spinner "loading" too.
    public void showLoading() {
        showProgress();
    }

    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak this activity's window.
        dismissProgress();
        super.onDestroy();
    }
}
