/*
 * Hosts one CareGroupTable fragment in the root container and passes activity results on to it. A
 * restored instance finishes instead of rebuilding.
 */
package com.vv51.mvbox.family.create;

import familycreate.CareGroupTable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

public class CreateFamilyActivity extends BaseFragmentActivity {

	private CareGroupTable fragment;

	public static void start(BaseFragmentActivity activity) {
		activity.startActivity(new Intent(activity, CreateFamilyActivity.class));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment is null when onCreate finished early, so the check avoids a
		// NullPointerException.
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
			return;
		}

		setContentView(View.inflate(this, R.layout.activity_root, null));

		// The existing fragment in the container is reused, and a new one is added only when none
		// is there.
		fragment = (CareGroupTable) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = CareGroupTable.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
		}
	}

	@Override
	public String pageName() {
		return "createfamily";
	}

}
