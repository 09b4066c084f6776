package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment whose view is the layout of getLayoutRes(). iniView() sets the view up; bindViewModel()
 * runs once the view state is restored, so a subclass that replaces onViewCreated still binds.
 */
abstract class AbBaseFragment : Fragment() {

    abstract fun getLayoutRes(): Int

    abstract fun iniView(view: View, savedInstanceState: Bundle?)

    abstract fun bindViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iniView(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        bindViewModel()
    }
}
