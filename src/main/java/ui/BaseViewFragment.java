package ui;

import androidx.fragment.app.Fragment;

import com.selrador.mdm.R;

/**
 * Page whose view is the single list of fragment_rv, so subclasses bind it with FragmentRvBinding
 * from onViewCreated on.
 */
public abstract class BaseViewFragment extends Fragment {
    public BaseViewFragment() {
        super(R.layout.fragment_rv);
    }
}
