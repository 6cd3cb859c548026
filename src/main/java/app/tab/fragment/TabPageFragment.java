package app.tab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.databinding.home.layout.HomeHeaderBinding;
import app.ui.databinding.home.layout.HomeHeaderBindingImpl;

import com.cxt.bdjyyb.R;

/** The page of several tabs (layout mv7): the tab bar with its pager, loaded with the visible tabs once the view is made. */
public class TabPageFragment extends Fragment {
    @Nullable
    private HomeHeaderBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bound by its Impl over the inflated layout: the module's mapper checks the root tag against a hidden name.
        binding = new HomeHeaderBindingImpl(null, inflater.inflate(R.layout.mv7, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.container.bindListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
