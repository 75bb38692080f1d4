package layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalbeto.android.slmemes.R;
import com.jalbeto.android.slmemes.domainEntity.data.welcome.WelcomePageInformation;

/**
 * One tips page of the welcome screen: its title and text.
 */
public class WelcomeFragment extends Fragment {

    //region # fields

    private static final String SelectedPageInfoKey = "SelectedPageInfo";

    public WelcomePageInformation selectedPageInfo;

    //endregion
    //region # constructor

    public static WelcomeFragment newInstance(WelcomePageInformation pageInformation) {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SelectedPageInfoKey, pageInformation);
        welcomeFragment.setArguments(bundle);
        welcomeFragment.selectedPageInfo = pageInformation;

        return welcomeFragment;
    }

    //endregion
    //region # overrides

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again from the arguments, which outlive a fragment that the pager recreates.
        selectedPageInfo = (WelcomePageInformation) requireArguments().getSerializable(SelectedPageInfoKey);

        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        ((TextView) view.findViewById(R.id.welcomeTitleTextView)).setText(selectedPageInfo.getTitleResourceId());
        ((TextView) view.findViewById(R.id.welcomeTextTextView)).setText(selectedPageInfo.getTextResourceId());

        return view;
    }

    //endregion
}
