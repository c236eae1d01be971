// Stand-in for cwac-endless's EndlessAdapter (com.commonsware.cwac.endless.EndlessAdapter).
package com.commonsware.cwac.endless;

import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter and adds one pending row after its rows. When the pending row is shown,
 * cacheInBackground() loads the next page on a background thread, then appendCachedData() appends
 * it on the UI thread, and the list is refreshed. Paging goes on while cacheInBackground() returns
 * true.
 */
public abstract class EndlessAdapter extends BaseAdapter {

	private final ListAdapter wrapped;
	private boolean keepOnAppending = true;
	private boolean loading = false;

	public EndlessAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
		wrapped.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	/** The wrapped adapter. */
	protected ListAdapter getWrappedAdapter() {
		return wrapped;
	}

	/** The pending row shown while the next page loads. */
	protected abstract View getPendingView(ViewGroup parent);

	/** Loads the next page; runs on a background thread. Returns true when more may follow. */
	protected abstract boolean cacheInBackground() throws Exception;

	/** Appends the page loaded by cacheInBackground(); runs on the UI thread. */
	protected abstract void appendCachedData();

	/** Called when cacheInBackground() throws; returns whether to keep paging. */
	protected boolean onException(Exception e) {
		return false;
	}

	@Override
	public int getCount() {
		return keepOnAppending ? wrapped.getCount() + 1 : wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position < wrapped.getCount() ? wrapped.getItem(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
	}

	@Override
	public int getItemViewType(int position) {
		return position < wrapped.getCount() ? wrapped.getItemViewType(position)
				: IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return position < wrapped.getCount() && wrapped.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < wrapped.getCount()) {
			return wrapped.getView(position, convertView, parent);
		}
		if (!loading) {
			loading = true;
			new AppendTask().execute();
		}
		return getPendingView(parent);
	}

	private final class AppendTask extends AsyncTask<Void, Void, Exception> {
		private boolean more;

		@Override
		protected Exception doInBackground(Void... params) {
			try {
				more = cacheInBackground();
				return null;
			} catch (Exception e) {
				return e;
			}
		}

		@Override
		protected void onPostExecute(Exception e) {
			if (e == null) {
				appendCachedData();
				keepOnAppending = more;
			} else {
				keepOnAppending = onException(e);
			}
			loading = false;
			notifyDataSetChanged();
		}
	}
}
