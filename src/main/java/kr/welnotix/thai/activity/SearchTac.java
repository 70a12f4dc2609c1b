/*
 * Lets the user choose search criteria for finding another member: sex, subject, an age range and
 * a set of nations grouped into seven regions. The chosen values go back to the calling screen as
 * intent extras. onCreate reads the previous criteria from the launching intent, wires the
 * widgets, then starts LoadOptionsTask, which posts to the server and on success fills the subject
 * spinner, the nation arrays and the seven region lists. The nation choice lives in nationFilter
 * as comma-joined nation codes, or as the search_chk1 string meaning every nation. Region check
 * boxes rewrite it through updateNationFilter, and refreshChecks rebuilds it from the dialog's
 * nationSelected flags. Until the task finishes, the region and nation handlers fall back to empty
 * lists.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kr.welnotix.thai.R;

import app.ui.NoOpMultiChoiceListener;
import app.ui.SearchClearListener;
import app.ui.SearchSelectAllListener;
import helper.ParamBuilder;
import util.AppUtils;
import util.JsonHttp;
import util.LanguageSpinnerAdapter;

/***
 * Class Desc : 상대방 찾기
 */
public class SearchTac extends Activity {
	/**
	 * Static reference to the live screen, set in onCreate. It is the Context for the dialogs and
	 * for the AppUtils calls inside the background task.
	 */
	public static SearchTac current = null;

	// UI references.
	public Spinner subjectSpinner;
	public Spinner ageSpinner1;
	public Spinner ageSpinner2;
	public TextView nationText;
	/**
	 * These radio buttons are static, so they point at the views of whichever instance ran
	 * onCreate last.
	 */
	public static RadioButton femaleRadio;
	public static RadioButton maleRadio;
	/**
	 * allCheck is kept checked exactly when all seven region boxes are checked. regionCheck1 to
	 * regionCheck7 pair with the labels search_chk2 to search_chk8 and with regionList1 to
	 * regionList7.
	 */
	public CheckBox allCheck;
	public CheckBox regionCheck1;
	public CheckBox regionCheck2;
	public CheckBox regionCheck3;
	public CheckBox regionCheck4;
	public CheckBox regionCheck5;
	public CheckBox regionCheck6;
	public CheckBox regionCheck7;

	// Variable declaration
	public String sex = "";
	/**
	 * An empty code means no subject, which matches the placeholder item at spinner position 0.
	 */
	public String subjectCode = "";
	/**
	 * Holds nation codes separated by commas, often with a trailing comma, or exactly the
	 * search_chk1 string for all nations. The Enter button refuses an empty value.
	 */
	public String nationFilter = "";
	/**
	 * Ages are kept as strings so they compare directly with the spinner items "18" to "70".
	 */
	public String age1 = "";
	public String age2 = "";
	public String todayTalk = "";

	// DB, etc.
	public ArrayList<String> subjectNames;
	/**
	 * Parallel to subjectNames. Index 0 holds the empty code for the placeholder, so a spinner
	 * position indexes this list directly.
	 */
	public ArrayList<String> subjectCodes;
	/**
	 * The three nation lists are parallel: the same index refers to one entry of the server's
	 * nation_list.
	 */
	public ArrayList<String> nationNames;
	public ArrayList<String> nationCodes;
	public ArrayList<String> nationContinents;
	/**
	 * Each list holds the codes of nations whose continent text equals search_chk2 to search_chk8
	 * respectively. A nation whose continent matches none of these is in no list.
	 */
	public ArrayList<String> regionList1;
	public ArrayList<String> regionList2;
	public ArrayList<String> regionList3;
	public ArrayList<String> regionList4;
	public ArrayList<String> regionList5;
	public ArrayList<String> regionList6;
	public ArrayList<String> regionList7;
	/**
	 * These arrays copy the lists in the same order, because the multi-choice dialog takes arrays.
	 */
	public String[] nationNameArray;
	public String[] nationCodeArray;
	public String[] nationContinentArray;
	/**
	 * One flag per nation index, shown and edited by the nation dialog. It starts empty, so the
	 * loops over it do nothing before the task has run.
	 */
	public boolean[] nationSelected = new boolean[0];

	/**
	 * Restores the incoming criteria, attaches every listener, fills the age spinners, and finally
	 * starts the load of subjects and nations. That load must come last because its result handler
	 * touches the widgets found here.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_acy);
		current = this;

		// Init : function
		Intent intent = getIntent();
		// The caller must supply all six extras. A missing one comes back null, and the blank
		// checks below call equals on it.
		sex = intent.getStringExtra("mode_sex");
		subjectCode = intent.getStringExtra("mode_subject");
		nationFilter = intent.getStringExtra("mode_nation");
		age1 = intent.getStringExtra("mode_age1");
		age2 = intent.getStringExtra("mode_age2");
		todayTalk = intent.getStringExtra("today_talk");

		// Patch : null or blank data
		if (sex.equals("")) {
			sex = "F";
		}
		if (subjectCode.equals("")) {
			subjectCode = "";
		}
		if (age1.equals("")) {
			age1 = "18";
		}
		if (age2.equals("")) {
			age2 = "70";
		}
		if (todayTalk.equals("")) {
			todayTalk = "";
		}

		// UI Event : Close
		((ImageButton) findViewById(R.id.imgClose))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onBackPressed();
					}
				});

		// UI Event : Nation
		nationText = (TextView) findViewById(R.id.txtNation);
		// A scrolling movement method lets a long code list scroll inside the single text view.
		nationText.setMovementMethod(new ScrollingMovementMethod());
		((LinearLayout) findViewById(R.id.layNation))
				.setOnClickListener(new View.OnClickListener() {
					// Rebuilds nationSelected from the current nationFilter before showing the
					// dialog, so the dialog also reflects changes made through the region boxes.
					// Example: filter "KR,TH," splits into KR and TH (split drops the trailing
					// empty piece), so only the nations with those codes are flagged.
					public void onClick(View v) {
						// 기존선택을 차례로 list에 담는다.
						if (nationFilter
								.equals(getString(R.string.search_chk1))) {
							for (int i = 0; i < nationSelected.length; i++) {
								nationSelected[i] = true;
							}
						} else {
							String[] nationSelectList = nationFilter.split(",");
							int i = 0;
							// The code list only sets how many times the loop runs. The flag index
							// i reads nationCodeArray, which has the same order.
							ArrayList<String> codes = nationCodes;
							if (codes == null) {
								codes = new ArrayList<String>();
							}
							for (String nationCode : codes) {
								for (int j = 0; j < nationSelectList.length; j++) {
									if (nationSelectList[j]
											.equals(nationCodeArray[i])) {
										nationSelected[i] = true;
										break;
									} else {
										nationSelected[i] = false;
									}
								}
								i++;
							}
						}
						// Popup Dialog
						AlertDialog.Builder builder = new AlertDialog.Builder(
								current,
								android.R.style.Theme_DeviceDefault_Light_Dialog);
						// AlertDialog writes each toggle back into the nationSelected array passed
						// here, so the item listener does not need to record anything.
						builder.setTitle(R.string.str27);
						builder.setMultiChoiceItems(nationNameArray,
								nationSelected, new NoOpMultiChoiceListener());
						builder.setPositiveButton(R.string.confirm,
								new SearchClearListener(SearchTac.this));
						builder.setNeutralButton(R.string.reset,
								new NoOpDialogListener());
						builder.setNegativeButton(R.string.cancel, null);
						AlertDialog alert = builder.create();
						alert.show();
						// Event
						Button neutralButton = alert
								.getButton(DialogInterface.BUTTON3);
						neutralButton.setOnClickListener(new SearchSelectAllListener(
								SearchTac.this, alert));
					}
				});

		// UI Event : Sex
		femaleRadio = (RadioButton) findViewById(R.id.rdoSexF);
		maleRadio = (RadioButton) findViewById(R.id.rdoSexM);
		femaleRadio.setOnClickListener(new FadeOutClickListener());
		maleRadio.setOnClickListener(new FadeInClickListener());

		// UI Event : Check
		allCheck = (CheckBox) findViewById(R.id.chk1);
		regionCheck1 = (CheckBox) findViewById(R.id.chk2);
		regionCheck2 = (CheckBox) findViewById(R.id.chk3);
		regionCheck3 = (CheckBox) findViewById(R.id.chk4);
		regionCheck4 = (CheckBox) findViewById(R.id.chk5);
		regionCheck5 = (CheckBox) findViewById(R.id.chk6);
		regionCheck6 = (CheckBox) findViewById(R.id.chk7);
		regionCheck7 = (CheckBox) findViewById(R.id.chk8);
		// UI Event
		if (sex.equals("F")) {
			// Any sex value other than "F" selects the male button.
			femaleRadio.setChecked(true);
		} else {
			maleRadio.setChecked(true);
		}
		// Checking "all" ticks every region box and sets the all-nations marker. Unchecking clears
		// the boxes and empties the filter. The marker passes through trimTrailingComma unchanged.
		allCheck.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (allCheck.isChecked()) {
					regionCheck1.setChecked(true);
					regionCheck2.setChecked(true);
					regionCheck3.setChecked(true);
					regionCheck4.setChecked(true);
					regionCheck5.setChecked(true);
					regionCheck6.setChecked(true);
					regionCheck7.setChecked(true);
					nationFilter = getString(R.string.search_chk1);
				} else {
					regionCheck1.setChecked(false);
					regionCheck2.setChecked(false);
					regionCheck3.setChecked(false);
					regionCheck4.setChecked(false);
					regionCheck5.setChecked(false);
					regionCheck6.setChecked(false);
					regionCheck7.setChecked(false);
					nationFilter = "";
				}
				nationText.setText(trimTrailingComma(nationFilter));
			}
		});
		// Each region box passes its own label, search_chk2 to search_chk8, and updateNationFilter
		// uses the label to pick which region list to add or remove. Android has already applied
		// the box's new checked state when onClick runs.
		regionCheck1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateNationFilter(SearchTac.this, getString(R.string.search_chk2));
			}
		});
		regionCheck2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateNationFilter(SearchTac.this, getString(R.string.search_chk3));
			}
		});
		regionCheck3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateNationFilter(SearchTac.this, getString(R.string.search_chk4));
			}
		});
		regionCheck4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateNationFilter(SearchTac.this, getString(R.string.search_chk5));
			}
		});
		regionCheck5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateNationFilter(SearchTac.this, getString(R.string.search_chk6));
			}
		});
		regionCheck6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateNationFilter(SearchTac.this, getString(R.string.search_chk7));
			}
		});
		regionCheck7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateNationFilter(SearchTac.this, getString(R.string.search_chk8));
			}
		});

		// UI Event : Age
		LanguageSpinnerAdapter adapter1 = new LanguageSpinnerAdapter(this);
		// Items run from 18 through 70 inclusive, 53 in all, stored as text so they match age1 and
		// age2.
		for (int i = 18; i < 71; i++) {
			adapter1.addItem(Integer.toString(i));
		}
		ageSpinner1 = (Spinner) findViewById(R.id.spnAge1);
		ageSpinner1.setAdapter(adapter1);

		LanguageSpinnerAdapter adapter2 = new LanguageSpinnerAdapter(this);
		for (int i = 18; i < 71; i++) {
			adapter2.addItem(Integer.toString(i));
		}
		ageSpinner2 = (Spinner) findViewById(R.id.spnAge2);
		ageSpinner2.setAdapter(adapter2);

		// UI Event : Set age
		for (int i = 0; i < ageSpinner1.getCount(); i++) {
			// If the incoming age is not in the list, no selection is made and the spinner stays
			// on its first item, 18.
			if (ageSpinner1.getItemAtPosition(i).equals(age1)) {
				ageSpinner1.setSelection(i);
				break;
			}
		}
		for (int i = 0; i < ageSpinner2.getCount(); i++) {
			if (ageSpinner2.getItemAtPosition(i).equals(age2)) {
				ageSpinner2.setSelection(i);
				break;
			}
		}

		// UI Event : Enter
		((Button) findViewById(R.id.btnEnter))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Warning Popup
						if (nationFilter.equals("")) {
							new AlertDialog.Builder(
									current,
									android.R.style.Theme_DeviceDefault_Light_Dialog)
									.setTitle(R.string.infor)
									.setMessage(R.string.search_one)
									.setPositiveButton(R.string.confirm,
											new NoOpDialogListener())
									.show();
							return;
						}
						// The current widget state is copied back into the fields so the result
						// reflects what is on screen, not the incoming extras.
						sex = (femaleRadio.isChecked() == true) ? "F" : "M";
						age1 = String.valueOf(ageSpinner1.getSelectedItem());
						age2 = String.valueOf(ageSpinner2.getSelectedItem());
						// subjectCodes is null until the load succeeds. In that case the exception
						// is caught and subjectCode keeps the value from the intent.
						try {
							subjectCode = subjectCodes.get(subjectSpinner
									.getSelectedItemPosition());
						} catch (NullPointerException e) {
							System.out.print("NullPointerException Caught");
						}
						// Pass to parent
						Intent intent = new Intent();
						intent.putExtra("mode_sex", sex);
						intent.putExtra("mode_subject", subjectCode);
						intent.putExtra("mode_nation", nationFilter);
						intent.putExtra("mode_age1", age1);
						intent.putExtra("mode_age2", age2);
						setResult(RESULT_OK, intent);
						finish();
					}
				});

		// UI Event : Subject
		subjectSpinner = (Spinner) findViewById(R.id.spn_subject);
		// DB, etc.
		new LoadOptionsTask().execute();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Applies the fade pair as the transition whenever this screen is paused, including when
		// finish() closes it.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public final void onBackPressed() {
		// Finishing without setResult gives the caller RESULT_CANCELED, so any edits made here are
		// discarded.
		finish();
	}

	/***
	 * Function Desc : 국적선택 목록에 선택여부 판단.
	 */
	public static void refreshChecks(SearchTac tac) {
		// Unless every nation is chosen, rebuilds nationFilter and the region boxes from
		// nationSelected. A region box ends up checked when at least one selected nation belongs
		// to it, not only when all its nations do. Example: if the flagged codes are TH and VN,
		// the filter becomes "TH,VN," and the boxes of the regions holding them are checked.
		if (!tac.nationFilter.equals(tac.getString(R.string.search_chk1))) {
			tac.nationFilter = "";

			tac.regionCheck1.setChecked(false);
			tac.regionCheck2.setChecked(false);
			tac.regionCheck3.setChecked(false);
			tac.regionCheck4.setChecked(false);
			tac.regionCheck5.setChecked(false);
			tac.regionCheck6.setChecked(false);
			tac.regionCheck7.setChecked(false);
			for (int i = 0; i < tac.nationSelected.length; i++) {
				if (tac.nationSelected[i] == true) {
					// Each code is followed by a comma. trimTrailingComma removes the final one
					// only for display.
					tac.nationFilter += tac.nationCodeArray[i] + ",";
					// Region 1
					ArrayList<String> regions1 = tac.regionList1;
					if (regions1 == null) {
						regions1 = new ArrayList<String>();
					}
					for (String regCode : regions1) {
						if (tac.nationCodeArray[i].equals(regCode)) {
							tac.regionCheck1.setChecked(true);
							break;
						}
					}
					// Region 2
					ArrayList<String> regions2 = tac.regionList2;
					if (regions2 == null) {
						regions2 = new ArrayList<String>();
					}
					for (String regCode : regions2) {
						if (tac.nationCodeArray[i].equals(regCode)) {
							tac.regionCheck2.setChecked(true);
							break;
						}
					}
					// Region 3
					ArrayList<String> regions3 = tac.regionList3;
					if (regions3 == null) {
						regions3 = new ArrayList<String>();
					}
					for (String regCode : regions3) {
						if (tac.nationCodeArray[i].equals(regCode)) {
							tac.regionCheck3.setChecked(true);
							break;
						}
					}
					// Region 4
					ArrayList<String> regions4 = tac.regionList4;
					if (regions4 == null) {
						regions4 = new ArrayList<String>();
					}
					for (String regCode : regions4) {
						if (tac.nationCodeArray[i].equals(regCode)) {
							tac.regionCheck4.setChecked(true);
							break;
						}
					}
					// Region 5
					ArrayList<String> regions5 = tac.regionList5;
					if (regions5 == null) {
						regions5 = new ArrayList<String>();
					}
					for (String regCode : regions5) {
						if (tac.nationCodeArray[i].equals(regCode)) {
							tac.regionCheck5.setChecked(true);
							break;
						}
					}
					// Region 6
					ArrayList<String> regions6 = tac.regionList6;
					if (regions6 == null) {
						regions6 = new ArrayList<String>();
					}
					for (String regCode : regions6) {
						if (tac.nationCodeArray[i].equals(regCode)) {
							tac.regionCheck6.setChecked(true);
							break;
						}
					}
					// Region 7
					ArrayList<String> regions7 = tac.regionList7;
					if (regions7 == null) {
						regions7 = new ArrayList<String>();
					}
					for (String regCode : regions7) {
						if (tac.nationCodeArray[i].equals(regCode)) {
							tac.regionCheck7.setChecked(true);
							break;
						}
					}
				}
			}
		}
		// Set all check
		if (tac.regionCheck1.isChecked() && tac.regionCheck2.isChecked()
				&& tac.regionCheck3.isChecked() && tac.regionCheck4.isChecked()
				&& tac.regionCheck5.isChecked() && tac.regionCheck6.isChecked()
				&& tac.regionCheck7.isChecked()) {
			// In the all-nations case the region boxes are left as they were, so the all box
			// simply follows their current state.
			tac.allCheck.setChecked(true);
		} else {
			tac.allCheck.setChecked(false);
		}
		// The text view shows the trimmed value, while the field keeps its trailing comma.
		tac.nationText.setText(tac.trimTrailingComma(tac.nationFilter));
	}

	/**
	 * Updates nationFilter after a region box click. If the filter was the all-nations marker, it
	 * is first expanded to every code, then each region's codes are prepended or removed according
	 * to its box, and duplicates are dropped. Next the clicked region, chosen by label, is applied
	 * once more. Example: from "all", unchecking region 3 leaves every code except region 3's,
	 * including nations that belong to no region.
	 */
	public static void updateNationFilter(SearchTac tac, String regionName) {
		if (tac.nationFilter.equals(tac.getString(R.string.search_chk1))) {
			tac.nationFilter = "";
			// 기존 모든국가 섞어서 필터에 넣는다.
			try {
				// Before the load finishes nationCodes is null, so the exception is caught and the
				// expansion leaves the filter empty.
				for (String nationCode : tac.nationCodes) {
					tac.nationFilter += nationCode + ",";
				}
				// The trailing comma is removed so the splits below produce no empty last code.
				tac.nationFilter = tac.trimTrailingComma(tac.nationFilter);
			} catch (NullPointerException e) {
				System.out.print("NullPointerException Caught");
			}
			// Region 1
			if (tac.regionCheck1.isChecked()) {
				ArrayList<String> regions = tac.regionList1;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					// Each region code is put in front of the filter, so the codes end up in
					// reverse list order ahead of the existing ones. Example: "X" with codes A and
					// B becomes "A,X" and then "B,A,X".
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				// Removal splits the filter, keeps each code not in this region, and rejoins the
				// rest with a comma after each. Example: "KR,TH,JP" with region {TH} gives
				// "KR,JP,".
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList1;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
			// Region 2
			if (tac.regionCheck2.isChecked()) {
				ArrayList<String> regions = tac.regionList2;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList2;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
			// Region 3
			if (tac.regionCheck3.isChecked()) {
				ArrayList<String> regions = tac.regionList3;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList3;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
			// Region 4
			if (tac.regionCheck4.isChecked()) {
				ArrayList<String> regions = tac.regionList4;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList4;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
			// Region 5
			if (tac.regionCheck5.isChecked()) {
				ArrayList<String> regions = tac.regionList5;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList5;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
			// Region 6
			if (tac.regionCheck6.isChecked()) {
				ArrayList<String> regions = tac.regionList6;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList6;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
			// Region 7
			if (tac.regionCheck7.isChecked()) {
				ArrayList<String> regions = tac.regionList7;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList7;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
			// each nation once: the checked regions' codes were added to all the codes again
			tac.nationFilter = TextUtils.join(",", new LinkedHashSet<String>(Arrays.asList(tac.nationFilter.split(","))));
		}
		// 체크한 국가목록을 필터에 넣는다.
		if (regionName.equals(tac.getString(R.string.search_chk2))) {
			// Only the region whose label matches regionName is applied again here. An unknown
			// label changes nothing before the all-check below.
			if (tac.regionCheck1.isChecked()) {
				ArrayList<String> regions = tac.regionList1;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList1;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
		} else if (regionName.equals(tac.getString(R.string.search_chk3))) {
			if (tac.regionCheck2.isChecked()) {
				ArrayList<String> regions = tac.regionList2;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList2;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
		} else if (regionName.equals(tac.getString(R.string.search_chk4))) {
			if (tac.regionCheck3.isChecked()) {
				ArrayList<String> regions = tac.regionList3;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList3;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
		} else if (regionName.equals(tac.getString(R.string.search_chk5))) {
			if (tac.regionCheck4.isChecked()) {
				ArrayList<String> regions = tac.regionList4;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList4;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
		} else if (regionName.equals(tac.getString(R.string.search_chk6))) {
			if (tac.regionCheck5.isChecked()) {
				ArrayList<String> regions = tac.regionList5;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList5;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
		} else if (regionName.equals(tac.getString(R.string.search_chk7))) {
			if (tac.regionCheck6.isChecked()) {
				ArrayList<String> regions = tac.regionList6;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList6;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
		} else if (regionName.equals(tac.getString(R.string.search_chk8))) {
			if (tac.regionCheck7.isChecked()) {
				ArrayList<String> regions = tac.regionList7;
				if (regions == null) {
					regions = new ArrayList<String>();
				}
				for (String regCode : regions) {
					tac.nationFilter = regCode + "," + tac.nationFilter;
				}
			} else {
				String[] filterCodes = tac.nationFilter.split(",");
				String tmpFilter = "";
				for (int i = 0; i < filterCodes.length; i++) {
					Boolean isSame = false;
					ArrayList<String> regions = tac.regionList7;
					if (regions == null) {
						regions = new ArrayList<String>();
					}
					for (String regCode : regions) {
						if (filterCodes[i].equals(regCode)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						tmpFilter += filterCodes[i] + ",";
					}
				}
				tac.nationFilter = tmpFilter;
			}
		}
		// Set all check
		if (tac.regionCheck1.isChecked() && tac.regionCheck2.isChecked()
				&& tac.regionCheck3.isChecked() && tac.regionCheck4.isChecked()
				&& tac.regionCheck5.isChecked() && tac.regionCheck6.isChecked()
				&& tac.regionCheck7.isChecked()) {
			// When all seven regions are checked, the code list is replaced by the all-nations
			// marker. A later partial click expands it again.
			tac.allCheck.setChecked(true);
			tac.nationFilter = tac.getString(R.string.search_chk1);
		} else {
			tac.allCheck.setChecked(false);
		}
		// The display again drops the final character, while the stored filter keeps it.
		tac.nationText.setText(tac.trimTrailingComma(tac.nationFilter));
	}

	/**
	 * Loads subjects and nations for this screen. doInBackground stores the reply in response and
	 * success; onPostExecute then reads them on the UI thread. success stays 0 when there is no
	 * reply or the reply has no readable "success" value.
	 */
	public final class LoadOptionsTask extends AsyncTask<String, String, String> {
		public int success;
		public JSONObject response;

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public final String doInBackground(String... args) {
			// DB value
			HashMap<String, String> params = new HashMap<String, String>();
			// The member's own user_sno is sent both as user_sno and as view_user.
			params.put("user_sno", AppUtils.getMemberString(current, "user_sno"));
			params.put("user_uuid", AppUtils.getMemberString(current, "user_uuid"));
			params.put("view_user", AppUtils.getMemberString(current, "user_sno"));
			params.put("user_device", "A");
			params.put("user_set_lang", AppUtils.getDeviceLanguage());

			// Connect
			String url = ParamBuilder.putAndCreateBuilder(params, "user_app_code", "TC1")
					.append(AppUtils.getServerUrl(current, "app2"))
					.append("/chat/profile_view_84.php").toString();
			// A null reply is treated by onPostExecute as a connection failure.
			response = JsonHttp.postJson(url, params);
			// Result
			try {
				if (response != null) {
					success = response.getInt("success");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The return value is not used; the results travel through the two fields.
			return null;
		}

		@Override
		public final void onPostExecute(String result) {
			// Only a null reply shows a message. A reply with success other than 1 changes
			// nothing, so the lists stay null and the handlers use their empty fallbacks.
			if (response == null) {
				AppUtils.showMessage(SearchTac.this, getString(R.string.internet_nogood));
			} else {
				if (success == 1) {
					subjectNames = new ArrayList<String>();
					subjectCodes = new ArrayList<String>();
					try {
						// subject_list
						JSONArray subjectJsonArr;
						// A JSONException at any point stops the rest of the parsing. For example,
						// if nation_list is missing, the subject spinner is filled but the nation
						// lists stay unset.
						subjectJsonArr = response.getJSONArray("subject_list");
						// This is for first empty item
						subjectNames.add(getString(R.string.search_subject));
						subjectCodes.add("");
						int i = 0;
						for (i = 0; i < subjectJsonArr.length(); i++) {
							JSONObject subjectJsonObj = (JSONObject) subjectJsonArr
									.get(i);
							subjectNames.add(subjectJsonObj
									.getString("subject_name"));
							subjectCodes.add(subjectJsonObj
									.getString("subject_code"));
						}
						LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(
								SearchTac.this);
						for (i = 0; i < subjectNames.size(); i++) {
							adapter.addItem(subjectNames.get(i));
						}
						subjectSpinner.setAdapter(adapter);
						// The loop does not stop at a match, so the last matching code wins. With
						// no match the spinner stays on the placeholder. An empty subjectCode
						// matches index 0.
						for (i = 0; i < subjectCodes.size(); i++) {
							if (subjectCode.equals(subjectCodes.get(i))) {
								subjectSpinner.setSelection(i);
							}
						}

						// nation_list
						JSONArray nationJsonArr;
						nationJsonArr = response.getJSONArray("nation_list");
						nationNames = new ArrayList<String>();
						nationCodes = new ArrayList<String>();
						nationContinents = new ArrayList<String>();
						for (i = 0; i < nationJsonArr.length(); i++) {
							JSONObject nationJsonObj = (JSONObject) nationJsonArr
									.get(i);
							nationNames.add(nationJsonObj
									.getString("nation_name"));
							nationCodes.add(nationJsonObj
									.getString("nation_code"));
							nationContinents.add(nationJsonObj
									.getString("nation_conti"));
						}
						// Set nation array
						int index = 0;
						// The lists are copied into arrays, keeping their order, for the dialog
						// and for index lookups.
						nationNameArray = new String[nationNames.size()];
						for (String name : nationNames) {
							nationNameArray[index] = name;
							index++;
						}
						index = 0;
						nationCodeArray = new String[nationCodes.size()];
						for (String name : nationCodes) {
							nationCodeArray[index] = name;
							index++;
						}
						index = 0;
						nationContinentArray = new String[nationContinents
								.size()];
						for (String name : nationContinents) {
							nationContinentArray[index] = name;
							index++;
						}
						// Init nation selected
						String[] nationSelectList = nationFilter.split(",");
						index = 0;
						nationSelected = new boolean[nationCodes.size()];
						for (String nationCode : nationCodes) {
							for (int j = 0; j < nationSelectList.length; j++) {
								if (nationSelectList[j]
										.equals(nationCodeArray[index])) {
									nationSelected[index] = true;
									break;
								} else {
									nationSelected[index] = false;
								}
							}
							index++;
						}
						// Set all continents data
						regionList1 = new ArrayList<String>();
						regionList2 = new ArrayList<String>();
						regionList3 = new ArrayList<String>();
						regionList4 = new ArrayList<String>();
						regionList5 = new ArrayList<String>();
						regionList6 = new ArrayList<String>();
						regionList7 = new ArrayList<String>();
						index = 0;
						for (String nationCode : nationCodes) {
							if (nationContinentArray[index]
									.equals(getString(R.string.search_chk2))) {
								regionList1.add(nationCodeArray[index]);
							} else if (nationContinentArray[index]
									.equals(getString(R.string.search_chk3))) {
								regionList2.add(nationCodeArray[index]);
							} else if (nationContinentArray[index]
									.equals(getString(R.string.search_chk4))) {
								regionList3.add(nationCodeArray[index]);
							} else if (nationContinentArray[index]
									.equals(getString(R.string.search_chk5))) {
								regionList4.add(nationCodeArray[index]);
							} else if (nationContinentArray[index]
									.equals(getString(R.string.search_chk6))) {
								regionList5.add(nationCodeArray[index]);
							} else if (nationContinentArray[index]
									.equals(getString(R.string.search_chk7))) {
								regionList6.add(nationCodeArray[index]);
							} else if (nationContinentArray[index]
									.equals(getString(R.string.search_chk8))) {
								regionList7.add(nationCodeArray[index]);
							}
							index++;
						}
						// All nations selected
						if (nationFilter
								.equals(getString(R.string.search_chk1))) {
							// For the all-nations marker, every box and every dialog flag starts
							// checked.
							allCheck.setChecked(true);
							regionCheck1.setChecked(true);
							regionCheck2.setChecked(true);
							regionCheck3.setChecked(true);
							regionCheck4.setChecked(true);
							regionCheck5.setChecked(true);
							regionCheck6.setChecked(true);
							regionCheck7.setChecked(true);

							for (index = 0; index < nationSelected.length; index++) {
								nationSelected[index] = true;
							}
						}
						// For a code list, refreshChecks derives the region boxes and the text
						// from the flags just set. For the marker, it only syncs the all box and
						// the text.
						refreshChecks(SearchTac.this);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}

	public final String trimTrailingComma(String filter) {
		// Drops the last character of any non-empty filter other than the all-nations marker. For
		// a list built with a comma after each code, such as "KR,TH,", that gives "KR,TH". An
		// empty string or the marker comes back unchanged.
		if (filter.length() > 0 && !filter.equals(getString(R.string.search_chk1))) {
			return filter.substring(0, filter.length() - 1);
		} else {
			return filter;
		}
	}
}
