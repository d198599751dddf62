/*
 * Checks app start-up: the launcher holds at a privacy-consent window. After consent it refreshes
 * dictionary rows in the local DAO, keeping a row's stored checked choice, then hands off to the
 * main activity. Further tests cover the main frame: bottom-bar slots change which fragment is
 * unhidden, one slot starts the WenZheng activity instead, and creating the main activity fills
 * the saved user's role set again.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ralrobex.tvstationproject.application.MyApp;
import com.ralrobex.tvstationproject.db.DictEntityDao;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.common.LauncherActivity;
import com.ralrobex.tvstationproject.ui.fragment.home.HomeFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.service.ServiceCenterFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.shortVideo.ShortFragment;
import com.ralrobex.tvstationproject.ui.window.PrivatePolicyWindow;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.wenzheng.ui.activity.WenZhengMainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher (consent, permissions, dictionary refresh) and the main frame with its tabs. */
public class StartTest extends AppTestCase {

    private LauncherActivity launch() {
        // Grants the three runtime permissions before the launcher is created, so permission
        // checks during setup already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        // Uses the package's launch Intent, as the home screen would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void consentRefreshesDictionariesAndOpensMain() {
        LauncherActivity launcher = launch();
        PrivatePolicyWindow window = (PrivatePolicyWindow) launcher.getSupportFragmentManager()
                .findFragmentByTag("PrivatePolicyWindow");
        assertNotNull("privacy window shown until consent", window);
        settle(4000);
        // Even after 4 s nothing has been started while consent is pending.
        assertEquals("nothing moves on before consent", null, nextStarted(launcher));

        window.getView().findViewById(R.id.tv_consent).performClick();
        assertTrue(SpUtils.getIsConsetPrivatePolicy(launcher));
        DictEntityDao dao = MyApp.getDaoSession().getDictEntityDao();
        // Consent triggers the dictionary refresh: video_type is waited on, then newstype must
        // also be stored.
        waitUntil(() -> !dao.queryRaw("where TYPE=?", "video_type").isEmpty());
        assertFalse(dao.queryRaw("where TYPE=?", "newstype").isEmpty());
        settle(3000);
        // About 3 s later the launcher has started MainActivity and is finishing.
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void refreshKeepsEachValuesCheckedType() {
        // Consent is already given, so the launcher goes straight to the refresh.
        SpUtils.setIsConsetPrivatePolicy(RuntimeEnvironment.getApplication(), true);
        DictEntityDao dao = MyApp.getDaoSession().getDictEntityDao();
        // Two existing newstype rows: value 2 marked checked, and a value the refresh no longer
        // serves.
        DictEntity chosen = new DictEntity();
        chosen.setType("newstype");
        chosen.setValue("2");
        chosen.setCheckedType(1);
        dao.insert(chosen);
        DictEntity gone = new DictEntity();
        gone.setType("newstype");
        gone.setValue("no-longer-served");
        dao.insert(gone);

        LauncherActivity launcher = launch();
        waitUntil(() -> !dao.queryRaw("where TYPE=?", "video_type").isEmpty());
        List<DictEntity> rows = dao.queryRaw("where TYPE=?", "newstype");
        // The refresh drops the unserved row, leaving only the four values it receives.
        assertEquals("served values only", 4, rows.size());
        for (DictEntity row : rows) {
            // Only value 2 keeps checkedType 1 and every other row is 0; the value doubles as the
            // failure message.
            assertEquals(row.getValue(), row.getValue().equals(chosen.getValue()) ? 1 : 0, row.getCheckedType());
        }
        settle(3000);
        assertNotNull(nextStarted(launcher));
    }

    @Test
    public void bottomBarSwitchesTabsAndOpensWenZheng() {
        // settle(0) lets the initial fragment transactions run before isHidden is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(0);
        assertFalse(fragment(main, HomeFragment.class).isHidden());
        RecyclerView bar = main.findViewById(R.id.relative_bottom).findViewById(R.id.recycler_view);

        // Slot 3 shows ShortFragment and hides home.
        bar.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle(0);
        assertFalse(fragment(main, ShortFragment.class).isHidden());
        assertTrue(fragment(main, HomeFragment.class).isHidden());

        main.findViewById(R.id.iv_service_center).performClick();
        settle(0);
        assertFalse(fragment(main, ServiceCenterFragment.class).isHidden());

        // Slot 1 starts WenZhengMainActivity and does not change which fragment is shown.
        bar.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(0);
        assertEquals(WenZhengMainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertFalse("slot 1 leaves the shown tab", fragment(main, ServiceCenterFragment.class).isHidden());
    }

    @Test
    public void resumeRefreshesTheLoggedInUser() {
        logIn("13800000002", "123456");
        // Saves the user with its role set cleared, so a role set holding zhibo has to come from
        // what MainActivity does on setup.
        SpUtils.getUserEntity(RuntimeEnvironment.getApplication()).setRoleSet(null);
        SpUtils.setUserEntity(RuntimeEnvironment.getApplication(), SpUtils.getUserEntity(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> SpUtils.getUserEntity(RuntimeEnvironment.getApplication()).getRoleSet() != null
                && SpUtils.getUserEntity(RuntimeEnvironment.getApplication()).getRoleSet().contains("zhibo"));
    }

    /**
     * Like ServiceTest.fragment but returns a plain Fragment, since callers here only check
     * isHidden.
     */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
