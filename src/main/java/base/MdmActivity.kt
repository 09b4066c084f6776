package base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.u78d

/**
 * Screen driven by a presenter of type P: createPresenter() builds it and attaches this screen as
 * its view before the layout of layoutId is set; createAdapter() then sets the list up, so a
 * subclass's onCreate finds its adapter ready after super.onCreate.
 */
abstract class MdmActivity<P : u78d> : AppCompatActivity() {

    lateinit var presenter: P

    abstract val layoutId: Int

    abstract fun createPresenter(): P

    abstract fun createAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        presenter.attachView(this)
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        createAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button leaves the screen the same way the back key does.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
