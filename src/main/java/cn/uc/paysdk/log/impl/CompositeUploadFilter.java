/*
 * Keeps an ordered list of sub-filters for subclasses to combine. of() appends one and returns
 * this for chaining, and getSubFilters exposes the live list.
 */
package cn.uc.paysdk.log.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合型过滤器
 */

public abstract class CompositeUploadFilter implements UploadFilter {
	
	protected ArrayList<UploadFilter> mFilters = new ArrayList<UploadFilter>();
	
	public List<UploadFilter> getSubFilters(){
		return mFilters;
	}
	
	public CompositeUploadFilter of(UploadFilter _filter){
        mFilters.add(_filter);
        return this;
    }
}
