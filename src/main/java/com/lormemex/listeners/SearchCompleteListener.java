/*
 * Callback taking a picked search text plus a flag naming which search field it fills.
 */
package com.lormemex.listeners;

public interface SearchCompleteListener {
	void setSearchField(String iText, boolean iIsFrom);
}
