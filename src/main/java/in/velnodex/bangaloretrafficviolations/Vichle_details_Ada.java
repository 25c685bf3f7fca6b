/*
 * Shows traffic-violation records as list rows, one row per index across six parallel string lists
 * held by reference. getCount uses the vehicle list's size, so every other list must be at least
 * that long. getView fills each row from the same index, reformats the time string and paints a
 * random background color.
 */
package in.velnodex.bangaloretrafficviolations;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class Vichle_details_Ada extends BaseAdapter
{
Context context;
ArrayList<String> vihcles;
ArrayList<String> date;
ArrayList<String> time;
ArrayList<String> noticeno;
ArrayList<String> amount;
ArrayList<String> offence;
public Vichle_details_Ada(Vecles_Details_Show vecles_Details_Show,ArrayList<String> offence,ArrayList<String> amount,ArrayList<String> vihcles,ArrayList<String> date,ArrayList<String> noticeno,ArrayList<String> time)
{
	context=vecles_Details_Show;
	this.offence=offence;
	this.amount=amount;
	this.vihcles=vihcles;
	this.date=date;
	this.noticeno=noticeno;
	this.time=time;
}

@Override
public int getCount() {
	
	return vihcles.size();
}

@Override
public Object getItem(int position) {
	// Returns the position itself, not the row's data.
	return position;
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	
	
	// Recycled rows keep old values, but every field below is rebound, so stale text is
	// overwritten.
	if(convertView==null)
	{
		LayoutInflater inflater;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView=inflater.inflate(R.layout.vichle_details_ada, null);
	}
	
	TextView tvoffence=(TextView) convertView.findViewById(R.id.tvOffsence);
	TextView tvVclNo=(TextView) convertView.findViewById(R.id.tvVclNo);
	TextView tvNoticeNo=(TextView) convertView.findViewById(R.id.tvNoticeNo);
	TextView tvamount=(TextView) convertView.findViewById(R.id.tvamount);
	TextView tvDate=(TextView) convertView.findViewById(R.id.tvDate);
	TextView tvTime=(TextView) convertView.findViewById(R.id.tvtime);
	LinearLayout layout=(LinearLayout) convertView.findViewById(R.id.llcolor);
	
	tvoffence.setText(offence.get(position));
	tvVclNo.setText(vihcles.get(position));
	tvNoticeNo.setText(noticeno.get(position));
	tvamount.setText(amount.get(position));
	tvDate.setText(date.get(position));
	
	// first two characters are the hour, the rest the minutes
	String time1=time.get(position);
	String first2char=time1.substring(0, 2);
	String last2char=time1.substring(2);
	
	// The time text must have at least two characters and start with two digits, otherwise
	// substring or parseInt throws. For example "1430" gives "14:30PM" and "0915" gives "09:15AM".
	// The hour stays in 24-hour form.
	int full_hour=Integer.parseInt(first2char);
	
	String tformate="AM";
	
	if(full_hour<12)
	{
		tformate="AM";
	}
	else
	{
		tformate="PM";
	}
	
	String full_Time=first2char+":"+last2char+tformate;
	
	tvTime.setText(full_Time);
	
	Resources res = context.getResources();
	int[] androidColors = res.getIntArray(R.array.androidcolors);
	// A new pick is made on every bind, so a row's color can change as it scrolls back into view.
	// The color array must not be empty.
	int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
	layout.setBackgroundColor(randomAndroidColor);
	
	
	return convertView;
}

}
