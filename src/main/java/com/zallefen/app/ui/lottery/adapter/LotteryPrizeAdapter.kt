/*
 * Shows lottery prizes as a three-column grid of square cells, with items of type TYPE_LOCAL_START
 * drawn as a start button instead of a prize. setPrizeItems replaces the list, getItemViewType
 * picks the holder from each item's type, and each holder's bind reads items at its position to
 * set images, texts, column padding and the selected background. Cell size is fixed from
 * parentWidth at construction, and selection lives in BaseItemAdapter, read through
 * getSelectedPosition when drawing and by getSelectedItem.
 */
package com.zallefen.app.ui.lottery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zallefen.app.R
import com.zallefen.app.data.LotteryPrizeItem
import app.databinding.ItemLotteryPrizeBinding
import app.databinding.ItemLotteryStartBinding
import image.loader.ImageUtils
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder
import app.util.AppUtils

/**
 * parentWidth must be in the same units dpToPx returns, since the two are subtracted; it only
 * sizes the cells.
 */
class LotteryPrizeAdapter(private val context: Context, private val parentWidth:Int) : BaseItemAdapter() {
    private val items = arrayListOf<LotteryPrizeItem>()
    private val viewTypePrize = 1
    private val viewTypeStart = 2
    private var itemWidth = dpToPx(96f); // 在 init 中按 (parentWidth - 28dp) / 3 重新计算

    /**
     * Left padding for cells in the second and third column, which makes the gap between columns.
     */
    private var itemSpacing = dpToPx(1f);
    var onStartClick: () -> Unit = {}
    init {
        // Three cells share what is left after 28 dp; if dpToPx(28f) is 84 and parentWidth is
        // 1080, each cell is (1080 - 84) / 3 = 332, truncated by toInt.
        itemWidth = ((parentWidth - dpToPx(28f))/3.0f).toInt()
    }
    private var startButtonText = context.getString(R.string.zallefen_string_lottery_start)
    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The holder's own bind fills the cell from items at this position.
        holder.bind(position)
    }
    override fun getItemViewType(position: Int): Int {
        // Only TYPE_LOCAL_START gets the start layout; every other type, empty slots included,
        // uses the prize layout.
        if (items.get(position).type == LotteryPrizeItem.TYPE_LOCAL_START) {
            return viewTypeStart
        }
        return viewTypePrize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        if (viewType == viewTypeStart){
            val itemBinding = ItemLotteryStartBinding.inflate(LayoutInflater.from(context), parent, false)
            return StartButtonViewHolder(itemBinding)
        }else{
            val itemBinding = ItemLotteryPrizeBinding.inflate(LayoutInflater.from(context), parent, false)
            return PrizeItemViewHolder(itemBinding)
        }
    }
    /**
     * A null list leaves the grid empty; the whole grid is redrawn since any cell may change.
     */
    fun  setPrizeItems(list:  List<LotteryPrizeItem>?) {
        items.clear()
        list?.let { items.addAll(list); }
        notifyDataSetChanged()
    }

    /**
     * Redraws every cell although only the start cell shows this text.
     */
    fun setStartButtonText(text:String){
        this.startButtonText = text;
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }

    public fun getSelectedItem():LotteryPrizeItem?{
        // A selected position of -1 or less means nothing is selected.
        if (getSelectedPosition() > -1){
            return items.get(getSelectedPosition())
        }
        return null;
    }

    inner class PrizeItemViewHolder(private val binding: ItemLotteryPrizeBinding) : BaseItemViewHolder(binding.root), View.OnClickListener {
        private var position = 0;
        lateinit var itemBean: LotteryPrizeItem
        init {
            setOnClickListener(this);
            // Cells are sized once, when the holder is created, from the itemWidth computed in
            // init.
            AppUtils.setViewSize(binding.itemContainer, itemWidth, itemWidth);

        }
        override fun bind(position: Int) {
            this.position = position
            itemBean = items[position]

            binding.titleText.setText(this.itemBean.title);

            // position % 3 is the column: positions 0, 3 and 6 sit at the left edge with no
            // padding, the rest get itemSpacing on the left.
            if (position % 3 > 0){
                binding.root.setPadding(itemSpacing, 0, 0, 0);
            }else{
                binding.root.setPadding(0, 0, 0, 0);
            }
            // Empty slots hide title, free tag and big image, leaving a blank cell.
            if (itemBean.type == LotteryPrizeItem.TYPE_LOCAL_EMPTY){ //空
                binding.titleText.visibility = View.GONE;
                binding.freeTag.visibility = View.GONE;
                binding.bigImage.visibility = View.GONE;

            }else if (itemBean.type == LotteryPrizeItem.TYPE_PRIZE_FREE_CALL){ //免费通话
                binding.titleText.visibility = View.VISIBLE;
                binding.freeTag.visibility = View.VISIBLE;
                binding.bigImage.visibility = View.GONE;


                ImageUtils.displayResizedImage(itemBean.img_url, binding.smallImage, dpToPx(48f), dpToPx(48f));
                binding.descText.setText(itemBean.desc);
                // A free-call prize with quantity exactly 5 gets the selected phone background;
                // any other quantity gets the normal one.
                if (itemBean.quantity == 5){
                    binding.background.setBackgroundResource(R.drawable.zallefen_drawable_lottery_prize_phone_bg_selected)
                }else{
                    binding.background.setBackgroundResource(R.drawable.zallefen_drawable_lottery_prize_phone_bg_normle)
                }
            }else{//其他
                binding.titleText.visibility = View.VISIBLE;
                binding.freeTag.visibility = View.GONE;
                binding.bigImage.visibility = View.VISIBLE;
                ImageUtils.displayResizedImage(itemBean.img_url, binding.bigImage, dpToPx(56f), dpToPx(56f));
            }
            // A recycled view is always given one of the two backgrounds, so no old highlight can
            // stay on it.
            if(getSelectedPosition() == position){
                binding.itemContainer.setBackgroundResource(R.drawable.zallefen_drawable_lottery_prize_item_bg_selected)
            }else {
                binding.itemContainer.setBackgroundResource(R.drawable.zallefen_drawable_lottery_prize_item_bg)
            }
        }
        override fun onClick(v: View?) {
            // Redraws all cells, then passes this cell's position and item to onItemClickListener
            // if one is set.
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(position, itemBean)
        }
    }

    inner class StartButtonViewHolder(private val binding: ItemLotteryStartBinding) : BaseItemViewHolder(binding.root), View.OnClickListener {
        private var position = 0;
        lateinit var itemBean: LotteryPrizeItem;
        init {
            // The start cell takes the same square size as prize cells so the grid stays even.
            AppUtils.setViewSize(binding.startContainer, itemWidth, itemWidth);
        }
        override fun bind(position: Int) {
            this.position = position
            if (position % 3 > 0){
                binding.root.setPadding(itemSpacing, 0, 0, 0);
            }else{
                binding.root.setPadding(0, 0, 0, 0);
            }
            itemBean = items[position]
            binding.textView.setText(startButtonText)
            // Only a tap on the start image calls onStartClick; unlike PrizeItemViewHolder, this
            // holder never calls setOnClickListener for itself.
            binding.startImage.setOnClickListener {
                onStartClick()
            }
        }
        override fun onClick(v: View?) {

        }
    }
}
