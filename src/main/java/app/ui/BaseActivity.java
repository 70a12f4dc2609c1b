package app.ui;

import android.os.Bundle;

public class BaseActivity extends f.d_2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
