/*
 * Fills its layout by swapping in a child fragment whose class is chosen at runtime. onCreateView
 * inflates the shared container layout. onViewCreated acts only when configs is set: it reads the
 * fragment class from the config's serialized params map, or from the host fragment's "args"
 * bundle if that lookup throws. It then creates the fragment with those args and puts it into the
 * content container through the host's child fragment manager.
 */
package cn.com.dalrelix.zalnetix.productor.view.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsCommandInterface;
import cn.com.dalrelix.zalnetix.productor.view.common.main.MdlPdtAbsOverAllView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.HashMap;

public class MdlPdtCommonReplaceFragmentLayout extends MdlPdtAbsOverAllView {

    @InV(name = "content")
    FrameLayout content;

    public MdlPdtCommonReplaceFragmentLayout(Activity activity, Fragment fagment, MdlPdtPluginsCommandInterface connect) {
        super(activity, fagment, connect);
    }

    public MdlPdtCommonReplaceFragmentLayout(Activity activity, Fragment fagment) {
        super(activity, fagment, null);
    }

    @Override
    public View onCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        View view = inflater.inflate(R.layout.mdl_pdt_common_common, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (configs != null) {
            Fragment fragment = null;
            // May be null; it is handed as-is to the new fragment unless the fallback below runs.
            Bundle args = mdlPdtPluginsFragment.getArguments().getBundle("args");
            Class<? extends Fragment> clazz = null;
            try {
                HashMap<String, Object> ser = (HashMap<String, Object>) configs.getSerParams();
                // If the map simply lacks this key, no exception is thrown and clazz stays null,
                // so the bundle fallback is skipped.
                clazz = (Class<? extends Fragment>) ser.get("Content$FragmentClass");
            } catch (Exception e) {
                // fall back to the fragment class passed in the arguments bundle
                if (args == null) {
                    args = new Bundle();
                }
                clazz = (Class<? extends Fragment>) args.getSerializable("Content$FragmentClass");
            }
            // With no class found, the error is logged and the content container stays empty.
            if (clazz == null) {
                Log.e("MdlPdtCommonReplaceFragmentLayout", "空的替换对象！");
                return;
            }
            // Builds the fragment by class name, which needs a public no-argument constructor.
            fragment = Fragment.instantiate(attachActivity, clazz.getName());
            fragment.setArguments(args);
            // The child manager of the host fragment owns the new fragment, so it follows the
            // host's lifecycle.
            FragmentTransaction transaction = mdlPdtPluginsFragment.getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
        }
    }
}
