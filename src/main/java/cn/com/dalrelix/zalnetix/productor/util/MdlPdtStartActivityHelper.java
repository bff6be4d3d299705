/*
 * Launches plugin-command screens by building an Intent for TestFinanceSecretTopControlActivity.
 * startActivity and startActivityForResult carry the command and an optional args Bundle. The
 * startFragment variants build a command naming the common replace-fragment layout, put the target
 * fragment class (and optional data) into the command's sub serParams and a Bundle, and then
 * delegate to those two. When frag is non-null the launch goes through the fragment, so Android
 * delivers any result to that fragment instead of the activity.
 */
package cn.com.dalrelix.zalnetix.productor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.command.MdlPdtPluginsCommand;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.command.MdlPdtPluginsCommandSample;
import cn.com.dalrelix.zalnetix.productor.aatest.TestFinanceSecretTopControlActivity;

import java.io.Serializable;
import java.util.HashMap;

public class MdlPdtStartActivityHelper {

	/**
	 * args travels under the key args and the command under
	 * MdlPdtPluginsFragment.PluginsShowConfig. requestCode is passed unchanged to whichever of
	 * frag or context does the launch.
	 */
	public static void startActivityForResult(Activity context, MdlPdtPluginsCommand command, Fragment frag, Bundle args, int requestCode) {
		Intent intent = new Intent(context, TestFinanceSecretTopControlActivity.class);
    	if(args != null) intent.putExtra("args", args);
		intent.putExtra("MdlPdtPluginsFragment.PluginsShowConfig", command);
    	if(frag == null) context.startActivityForResult(intent, requestCode);
    	else frag.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Carries the same extras as the for-result variant but launches without a request code.
	 */
	public static void startActivity(Context context, MdlPdtPluginsCommand command, Fragment frag, Bundle args) {
		Intent intent = new Intent(context, TestFinanceSecretTopControlActivity.class);
    	if(args != null) intent.putExtra("args", args);
		intent.putExtra("MdlPdtPluginsFragment.PluginsShowConfig", command);
    	if(frag == null) context.startActivity(intent);
    	else frag.startActivity(intent);
	}
	
	public static void startFragment(Context context, Fragment frag, Class<? extends Fragment> clazz, Bundle args) {
		// A Bundle is created only when args is null, and only that new Bundle gets the fragment
		// class. A caller-supplied args is passed on unchanged, while the class always reaches the
		// command's serParams.
		if(args == null) {
			args = new Bundle();
			args.putSerializable("Content$FragmentClass", clazz);
		}
		HashMap<String, Serializable> params = new HashMap<String, Serializable>();
		// The command names the replace-fragment layout by class name, and the code relies on
		// getSub() returning a sub-command to receive the serParams.
		MdlPdtPluginsCommand command = MdlPdtPluginsCommandSample.newCommand("cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtCommonReplaceFragmentLayout");
		params.put("Content$FragmentClass", clazz);
		command.getSub().setSerParams(params);
		startActivity(context, command, frag, args);
	}

	public static void startFragmentForResult(Activity context, Fragment frag, int requestCode, Class<? extends Fragment> clazz, Bundle args) {
		// Works like startFragment above, but launches for a result with requestCode, through frag
		// when it is given.
		if(args == null) {
			args = new Bundle();
			args.putSerializable("Content$FragmentClass", clazz);
		}
		HashMap<String, Serializable> params = new HashMap<String, Serializable>();
		MdlPdtPluginsCommand command = MdlPdtPluginsCommandSample.newCommand("cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtCommonReplaceFragmentLayout");
		params.put("Content$FragmentClass", clazz);
		command.getSub().setSerParams(params);
		startActivityForResult(context, command, frag, args, requestCode);
	}
	public static void startFragment(Serializable data, Context context, Fragment frag, Class<? extends Fragment> clazz) {
		// data and the fragment class go into both a fresh Bundle and the command's serParams,
		// under the keys datas and Content$FragmentClass.
		Bundle args = new Bundle();
		args.putSerializable("datas", data);
		args.putSerializable("Content$FragmentClass", clazz);
		HashMap<String, Serializable> params = new HashMap<String, Serializable>();
		MdlPdtPluginsCommand command = MdlPdtPluginsCommandSample.newCommand("cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtCommonReplaceFragmentLayout");
		params.put("Content$FragmentClass", clazz);
		params.put("datas", data);
		command.getSub().setSerParams(params);
		startActivity(context, command, frag, args);
	}

	public static void startFragmentForResult(Serializable data,
			Activity context, Fragment frag, int requestCode,
			Class<? extends Fragment> clazz) {
		// This is the for-result twin of the data variant above and launches with requestCode.
		Bundle args = new Bundle();
		args.putSerializable("datas", data);
		args.putSerializable("Content$FragmentClass", clazz);
		HashMap<String, Serializable> params = new HashMap<String, Serializable>();
		MdlPdtPluginsCommand command = MdlPdtPluginsCommandSample.newCommand("cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtCommonReplaceFragmentLayout");
		params.put("Content$FragmentClass", clazz);
		params.put("datas", data);
		command.getSub().setSerParams(params);
		startActivityForResult(context, command, frag, args, requestCode);
	}
}
