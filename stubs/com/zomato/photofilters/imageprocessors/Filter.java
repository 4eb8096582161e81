/*
 * Stand-in for the photo filters library's Filter class, which no reachable registry serves.
 * It is empty because the project's code only names the type and calls none of its members.
 */
package com.zomato.photofilters.imageprocessors;

public class Filter {
}
