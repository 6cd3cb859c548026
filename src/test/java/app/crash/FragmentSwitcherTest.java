package app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentSwitcherTest {

    @Test
    public void replacesTheContainersFragmentAndShowsOneAlreadyAdded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment first = new Fragment();
        Fragment second = new Fragment();

        FragmentSwitcher.INSTANCE.replaceFragment(manager, first, container.getId(), "first");
        manager.executePendingTransactions();
        assertSame(first, manager.findFragmentById(container.getId()));

        FragmentSwitcher.INSTANCE.replaceFragment(manager, second, container.getId(), "");
        manager.executePendingTransactions();
        assertSame(second, manager.findFragmentById(container.getId()));
        assertFalse(first.isAdded());

        // A fragment already added is shown again, not replaced
        manager.beginTransaction().hide(second).commitNow();
        FragmentSwitcher.INSTANCE.replaceFragment(manager, second, container.getId(), "");
        manager.executePendingTransactions();
        assertFalse(second.isHidden());
        assertSame(second, manager.findFragmentById(container.getId()));
    }
}
