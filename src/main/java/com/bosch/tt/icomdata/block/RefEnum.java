/*
 * Block for a RefEnum template, a list of references that it exposes as a map keyed by id and as
 * last path segments, and that it replaces from Reference objects.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.bosch.tt.comprovider.resource.ResourceKey;

public class RefEnum extends SimpleBlock {

	/**
	 * Holds the same object as SimpleBlock.template, typed as RefEnumTemplate so the reference
	 * list can be read and set.
	 */
	public RefEnumTemplate template;

	public RefEnum(RefEnumTemplate template) {
		super(template);
		this.template = template;
	}
/**
 * method getLastComponents()
 * @return a list of strings containing the last component of each reference id from the result of
 * {@link #getReferences()}
 */
	public List<String> getLastComponents() {
		List<String> result = new ArrayList<String>();
		// Follows the key order of getReferences. The text after the last slash is kept, so
		// /heatingCircuits/hc1 gives hc1. An id with no slash is kept whole, since lastIndexOf
		// returns -1 and the substring starts at 0.
		for (ResourceKey k : getReferences().keySet()) {
			String referenceNameString = k.resourceId;
			result.add(referenceNameString.substring(referenceNameString.lastIndexOf("/") + 1));
		}
		return result;
	}

	public Map<ResourceKey, Reference> getReferences() {
		// The TreeMap orders entries by ResourceKey, and a later reference with the same id
		// replaces an earlier one.
		Map<ResourceKey, Reference> result = new TreeMap<ResourceKey, Reference>();
		for (ReferenceTemplate r : template.getReferences()) {
			Reference rr = new Reference(r);
			result.put(rr.getId(), rr);
		}
		return result;
	}

	public void setReferences(List<Reference> refs) {
		List<ReferenceTemplate> result = new ArrayList<ReferenceTemplate>();
		for (Reference r : refs) {
			result.add(new ReferenceTemplate(r.getId().resourceId, r.getUri().resourceId));
		}
		template.setReferences(result);
	}

}
