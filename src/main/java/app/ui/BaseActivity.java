/*
 * Activity base whose onCreate only delegates to AppCompatActivity.
 */
package app.ui;

import android.os.Bundle;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
