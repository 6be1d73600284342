/*
 * Switches MainActivity's bottom tabs. Until the login has stored a token, every change only shows
 * a loading toast. After that, the tab's fragment is looked up by type in activity.tabListeners
 * and created and appended if missing. The activity then switches from currentFragment to it, so
 * each tab type gets at most one fragment from this listener.
 */
package com.meldetor.etommer.act;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.meldetor.etommer.R;
import com.meldetor.etommer.storage.SessionStore;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	MainTabCheckedListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(SessionStore.token == null){
			Toast.makeText(activity.getActivity(), "网络加载中...", Toast.LENGTH_SHORT).show();
		}else{
			// For a checkedId that matches no case, fragment stays null and switchFragment
			// receives null.
			TabFragment fragment=null;
			// stays true unless a fragment of the tab's type is already in the list
			boolean need=true;
			switch(checkedId){
			case R.id.tab_home:
				for(int i=0;i<activity.tabListeners.size();i++){
					fragment=activity.tabListeners.get(i);
					if(fragment instanceof HomeFragment){
						need=false;
						break;
					}
				}
				// The search loop leaves fragment set to the last element it visited. Example: the
				// list is [HomeFragment] and the personal tab is checked. The loop ends with
				// fragment set to the HomeFragment, need is still true, and this branch replaces
				// it with a new PersonelTabFragment appended as the second entry.
				if(need){
					fragment=new HomeFragment();
					activity.tabListeners.add(fragment);
				}
				break;
			case R.id.tab_conversion:
				for(int i=0;i<activity.tabListeners.size();i++){
					fragment=activity.tabListeners.get(i);
					if(fragment instanceof ConversionFragment){
						need=false;
						break;
					}
				}
				if(need){
					fragment=new ConversionFragment();
					activity.tabListeners.add(fragment);
				}
				break;
			case R.id.tab_personel:
				for(int i=0;i<activity.tabListeners.size();i++){
					fragment=activity.tabListeners.get(i);
					if(fragment instanceof PersonelTabFragment){
						need=false;
						break;
					}
				}
				if(need){
					fragment=new PersonelTabFragment();
					activity.tabListeners.add(fragment);
				}
				break;
			}
			// currentFragment is passed as the fragment being replaced.
			activity.switchFragment(activity.currentFragment, fragment);
		}
	
	}

	final MainActivity activity;
	
	
}
