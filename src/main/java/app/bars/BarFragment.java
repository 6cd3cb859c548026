package app.bars;

import androidx.fragment.app.Fragment;

/** Headless fragment holding the {@link BarDelegate} of the fragment it was added to. */
public class BarFragment extends Fragment {
    private BarDelegate delegate;

    public BarDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(BarDelegate delegate) {
        this.delegate = delegate;
    }
}
