/*
 * Adapts four parallel string lists, one entry per saved search, to list rows that show each
 * vehicle number as "state-code, series-number" on a randomly chosen background color.
 * Previous_Search builds it from the rows it reads out of the prenumber table and keeps using the
 * same lists for its click handler.
 */
package in.velnodex.bangaloretrafficviolations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class CustomListAdapterDialog extends BaseAdapter {

	Context context;
	/**
	 * Parallel lists indexed by row position; getCount uses lstate's size, so the other three must
	 * hold at least as many entries.
	 */
	ArrayList<String> lstate;
	ArrayList<String> lStateCode;
	ArrayList<String> lVclCode;
	ArrayList<String> lVclNo;

	public CustomListAdapterDialog(Previous_Search context,
			ArrayList<String> lstate, ArrayList<String> lStateCode,
			ArrayList<String> lVclCode, ArrayList<String> lVclNo) {
		this.context = context;
		this.lstate = lstate;
		this.lStateCode = lStateCode;
		this.lVclCode = lVclCode;
		this.lVclNo = lVclNo;
	}

	@Override
	public int getCount() {
		return lstate.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row's strings; callers read the lists directly by
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// Reuses a recycled row when one is passed in and only inflates the layout otherwise.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.dailoglist, null);
		}

		LinearLayout bg_color = (LinearLayout) view
				.findViewById(R.id.ll_bgcolor);

		TextView textView = (TextView) view.findViewById(R.id.textView1);

		// Example: entries KA, 01, MA and 1234 at one position give the text "KA-01, MA-1234".
		String vNumber = lstate.get(position) + "-" + lStateCode.get(position)
				+ ", " + lVclCode.get(position) + "-" + lVclNo.get(position);
		textView.setText(vNumber);

		// Each row gets a random background color from the palette
		int[] colors = context.getResources().getIntArray(R.array.androidcolors);
		// A new Random is drawn on every call, so a row can change color each time it is rebound
		// while scrolling.
		int randomAndroidColor = colors[new Random().nextInt(colors.length)];
		bg_color.setBackgroundColor(randomAndroidColor);

		return view;

	}

}
