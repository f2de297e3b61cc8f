/*
 * Bottom sheet that shows one dish taken from its argument Bundle and lets the user mark it
 * collected or ask for a replacement. On bind it fills the views from the dish and wires the
 * buttons. The collect and replace handlers close the sheet, then report the same dish to
 * whichever controller implements DishStatusListener.
 */
package app.dish

import android.os.Bundle
import androidx.core.view.isVisible
import com.talvovan.courier.databinding.DialogDishShopperStatusBinding
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.bumptech.glide.Glide
import app.ui.context
import ui.bottomsheet.BaseBottomSheetController

class DishStatusDialog(args: Bundle) : BaseBottomSheetController<DialogDishShopperStatusBinding>(
    args,
    DialogDishShopperStatusBinding::inflate) {

    /**
     * Resolved on first access, so a missing or wrongly typed "arg_dish" throws
     * IllegalArgumentException when onDialogBound first reads it, not when the dialog is
     * constructed.
     */
    val dish: OrderSubcategoryItem by lazy { this.args.get("arg_dish") as? OrderSubcategoryItem ?: throw IllegalArgumentException("arg_dish") }

    private class CollectClickHandler(private val dialog: DishStatusDialog) : () -> Unit {

        override operator fun invoke() {
            // The target controller wins over the parent; if the chosen one is not a
            // DishStatusListener, the click only closes the sheet and nothing is reported.
            val listener = (dialog.targetController ?: dialog.parentController) as? DishStatusListener
            dialog.closeSheet()
            listener?.onCollect(dialog.dish)
        }
    }

    private class ReplaceClickHandler(private val dialog: DishStatusDialog) : () -> Unit {

        override operator fun invoke() {
            val listener = (dialog.targetController ?: dialog.parentController) as? DishStatusListener
            dialog.closeSheet()
            listener?.onReplace(dialog.dish)
        }
    }

    override fun onDialogBound(binding: DialogDishShopperStatusBinding) {
        // The image and close button are made visible only when photos is non-null; otherwise they
        // keep whatever visibility the layout gives them.
        dish.photos?.let { photos ->
            Glide.with(binding.context).load(photos.image900).into(binding.image)
            binding.image.isVisible = true
            binding.close.isVisible = true
        }

        binding.dishName.text = dish.name
        binding.dishCount.text = dish.count
        binding.dishPricePerUnit.text = dish.pricePerUnit
        binding.dishComment.text = dish.comment
        // Null and empty comments both hide the view, so no blank row is left behind.
        binding.dishComment.isVisible = !dish.comment.isNullOrEmpty()

        binding.collect.setOnClickListener { CollectClickHandler(this)() }
        binding.replace.setOnClickListener { ReplaceClickHandler(this)() }
        binding.close.setOnClickListener { closeSheet() }
    }

    interface DishStatusListener {
        fun onCollect(dish: OrderSubcategoryItem)
        fun onReplace(dish: OrderSubcategoryItem)
    }
}
