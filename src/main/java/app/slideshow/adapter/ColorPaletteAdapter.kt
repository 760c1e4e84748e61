/*
 * Shows a row of colour swatches built from colour strings and reports the chosen one to
 * onColorSelected as a parsed colour int. A click stores the swatch's string as the selection and
 * rebinds every row, so the chosen swatch is lifted with its stroke shown and all others are
 * reset.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import utils.AdViewUtils
import app.slideshow.databinding.ColorItemBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder

class ColorPaletteAdapter(val onColorSelected: (Int) -> Unit) :
    BaseAdapter<String>() {

    /**
     * Empty until the first click, so no swatch starts selected; the match is by string, so
     * repeated strings in the palette all highlight together.
     */
    private var selectedColor = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = ColorItemBinding.bind(holder.itemView)
        val item = mItemList[position]
        try {
            binding.colorBackground.setBackgroundColor(Color.parseColor(item))
            binding.root.setOnClickListener {
                selectedColor = item
                onColorSelected.invoke(Color.parseColor(item))
                // The previously selected row's position isn't kept, so every row is rebound to
                // clear its lift and stroke.
                notifyDataSetChanged()
            }
            if (selectedColor == item) {
                binding.root.translationY = -20f
                AdViewUtils.visible(binding.strokeInColor)
            } else {
                binding.root.translationY = 0f
                AdViewUtils.invisible(binding.strokeInColor)
            }
        } catch (ex: Exception) {
            // Items whose color string can't be parsed are left blank, keeping nothing from a
            // recycled cell
            binding.colorBackground.background = null
            binding.root.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding.root)
    }

    /** The palette: colour strings as Color.parseColor reads them. */
    fun setColors(colors: ArrayList<String>) {
        setItemList(colors)
    }


}
