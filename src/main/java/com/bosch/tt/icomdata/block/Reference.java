/*
 * Wraps a ReferenceTemplate holding an id and a URI, and returns both as new StringResourceKey
 * objects on every call. The second constructor builds the template from the resourceId strings of
 * two keys.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ReferenceTemplate;

import com.bosch.tt.comprovider.resource.ResourceKey;
import com.bosch.tt.comprovider.resource.StringResourceKey;

public class Reference {

	public ReferenceTemplate template;

	public Reference(ReferenceTemplate template) {
		this.template = template;
	}

	public ResourceKey getId() {
		return new StringResourceKey(template.getId());
	}

	public ResourceKey getUri() {
		return new StringResourceKey(template.getUri());
	}

	public Reference(ResourceKey referentId, ResourceKey uri) {
		template = new ReferenceTemplate(referentId.resourceId, uri.resourceId);
	}

}
