/*
 * Runs an Android AsyncTask whose work is done by B4A subs. Each lifecycle callback raises an
 * event named from the prefix, with the Tag given at construction as the last argument. The prefix
 * is used as given, while each suffix is lowercased. The DoInBackground sub's return value is cast
 * to String, and onPostExecute passes it on to its own event.
 */
package ir.sylavio.retrofit;

import android.os.AsyncTask;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.List;

@BA.Hide
public class RetrofitAsyncTask extends AsyncTask<String, Integer, String>{

	String eventName;
	BA ba ;
	Object Tag;
	public RetrofitAsyncTask(BA ba,String EventName,Object Tag) {
			this.eventName = EventName;
			this.ba = ba;
			this.Tag=Tag;
		}
	/**
	 * publishProgress takes Integer varargs, so the ints are boxed first. The values later reach
	 * onProgressUpdate on the UI thread and are passed on as an Object array.
	 */
	public void PublishProgressnow(int values []) {
		Integer []boxedValues=new Integer[values.length];
		for (int i = 0; i < values.length; i++) {
			boxedValues[i]=values[i];
		}
		publishProgress(boxedValues);
	}
	@Override
	protected String doInBackground(String... params) {
		List<String> data=new ArrayList<String>();
		for (int i = 0; i < params.length; i++) {
			data.add(params[i]);
		}
		// This runs on the worker thread. With no matching sub the result is null, and that null
		// is what onPostExecute receives.
		if (ba.subExists(eventName+"_DoInBackground".toLowerCase(BA.cul))) {
			return (String)ba.raiseEvent(this, eventName+"_DoInBackground".toLowerCase(BA.cul), (Object)data.toArray(),Tag);
		}
		return null;
		
		
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (ba.subExists(eventName+"_onPreExecute".toLowerCase(BA.cul))) {
			ba.raiseEvent(this,eventName+"_onPreExecute".toLowerCase(BA.cul),Tag);
		}
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		List<Integer> data=new ArrayList<Integer>();
		for (int i = 0; i < values.length; i++) {
			data.add(values[i]);
		}
		if (ba.subExists(eventName+"_onProgressUpdate".toLowerCase(BA.cul))) {
			ba.raiseEvent(this, eventName+"_onProgressUpdate".toLowerCase(BA.cul),(Object) data.toArray(),Tag);
		}
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (ba.subExists(eventName+"_onCancelled".toLowerCase(BA.cul))) {
			ba.raiseEvent(this, eventName+"_onCancelled".toLowerCase(BA.cul),Tag);
		}
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (ba.subExists(eventName+"_onPostExecute".toLowerCase(BA.cul))) {
			ba.raiseEvent(this, eventName+"_onPostExecute".toLowerCase(BA.cul),result,Tag);
		}
	}
	
	
	
	
}
