/*
 * Base of the block classes: it keeps the template and derives the id and type from it on each
 * call rather than storing them.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SimpleTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;

import com.bosch.tt.comprovider.resource.ResourceKey;
import com.bosch.tt.comprovider.resource.StringResourceKey;

public abstract class SimpleBlock {

	public SimpleTemplate template;

	public SimpleBlock(SimpleTemplate template) {
		// Runs semanticCheck before the template is stored; a null template fails here with
		// NullPointerException.
		template.semanticCheck();
		this.template = template;
	}

	public ResourceKey getId() {
		return new StringResourceKey(template.getId());
	}

	public TemplateType getType() {
		return TemplateType.fromString(template.getType());
	}

}
