/*
 * Caches one grid cell's icon and label views, kept as the cell's tag.
 */
package com.prinevik.config;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
	ImageView icon;
	TextView label;

}
