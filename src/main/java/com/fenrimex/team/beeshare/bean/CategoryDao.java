/*
 * Response envelope whose data is one Category with ad and cat lists.
 */
package com.fenrimex.team.beeshare.bean;

public class CategoryDao extends Base<Category> {
	//cat
}
