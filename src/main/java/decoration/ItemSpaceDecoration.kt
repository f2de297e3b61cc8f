/*
 * Sets RecyclerView item offsets from spacing rules keyed by viewType. Callers register rules with
 * chained putSpace calls, which convert dimension resource IDs to pixels and store each rule under
 * the item's viewType and the following item's viewType. getItemOffsets picks the rule for each
 * child and, when the rule asks for it, fills its zero fields from defaultSpace. It then applies
 * the rule along the scroll axis, depending on whether the child starts or ends a run of equal
 * viewTypes.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表类别间距装饰器
 *
 * 用于处理RecyclerView中不同类别项卡之间、同类项卡之间的间距设置，
 * 支持按类型配置间距。
 */
class ItemSpaceDecoration(val context: Context) : BaseItemDecoration() {

    /**
     * 存储不同viewType下的间距配置
     * Map<viewType, Map<下一个项卡的viewType, ItemSpace>>
     */
    var itemSpaces: MutableMap<Int, MutableMap<Int?, ItemSpace>> = mutableMapOf()
    /**
     * These are pixel values, not resource IDs; they supply the cross-axis edges when no rule
     * matches or when a rule with isUseDefault has a zero edge.
     */
    var defaultStartEdge: Int = 0
    var defaultEndEdge: Int = 0



    /**
     * 配置类别间距
     *
     * @param viewType 项卡类型
     * @param spaceOnFirst 同类型分组中第一个项卡起始侧的间距（尺寸资源ID）
     * @param spaceOnLast 同类型分组中最后一个项卡末尾侧的间距（尺寸资源ID）
     * @param spaceBetweenEnd 同类型分组中非最后项卡末尾侧的间距（尺寸资源ID）
     * @param spaceBetweenStart 同类型分组中非第一个项卡起始侧的间距（尺寸资源ID）
     * @param startEdgeSpace 垂直布局时的左侧间距，水平布局时的顶部间距（尺寸资源ID）
     * @param endEdgeSpace 垂直布局时的右侧间距，水平布局时的底部间距（尺寸资源ID）
     * @param nextViewType 下一个项卡的类型。Int.MIN_VALUE表示匹配任意类型
     * @param isUseDefault 是否用默认间距补全为0的值
     */
    fun putSpace(
        viewType: Int,
        spaceOnFirst: Int = 0,
        spaceOnLast: Int = 0,
        spaceBetweenEnd: Int = 0,
        spaceBetweenStart: Int = 0,
        startEdgeSpace: Int = 0,
        endEdgeSpace: Int = 0,
        nextViewType: Int = Int.MIN_VALUE,
        isUseDefault: Boolean = true
    ): ItemSpaceDecoration {
        // The map for a viewType is created on first use; a repeat call with the same viewType and
        // nextViewType replaces the earlier ItemSpace.
        val map = itemSpaces[viewType] ?: mutableMapOf<Int?, ItemSpace>().also {
            itemSpaces[viewType] = it
        }

        // Values become pixels here, so the stored ItemSpace holds sizes and getItemOffsets never
        // reads resources.
        map[nextViewType] = ItemSpace(
            spaceOnFirst = resolveDimension(spaceOnFirst),
            spaceOnLast = resolveDimension(spaceOnLast),
            spaceBetweenEnd = resolveDimension(spaceBetweenEnd),
            spaceBetweenStart = resolveDimension(spaceBetweenStart),
            startEdgeSpace = resolveDimension(startEdgeSpace),
            endEdgeSpace = resolveDimension(endEdgeSpace),
            isUseDefault = isUseDefault
        )

        return this
    }

    /**
     * 应用间距的具体实现
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view)
        // When bindingAdapterPosition is NO_POSITION, the holder's position from before the
        // current layout pass is used instead.
        val position = if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            viewHolder.bindingAdapterPosition
        } else {
            viewHolder.oldPosition
        }

        // 下一个项卡的类型，超出范围时为 null
        val nextPosition = position + 1
        val adapter = parent.adapter
        // For the last item nextType is null, and putSpace never stores a null key, so only the
        // Int.MIN_VALUE wildcard rule can match it.
        val nextType = if (adapter == null || nextPosition >= adapter.itemCount || nextPosition < 0) {
            null
        } else {
            adapter.getItemViewType(nextPosition)
        }

        // 获取当前viewType的间距配置，优先按下一个项卡的类型匹配，否则使用 Int.MIN_VALUE 对应的配置
        val viewType = parent.getChildViewHolder(view).itemViewType
        // Example: with types [A, A, B], the item at position 1 looks up itemSpaces[A][B] and
        // falls back to itemSpaces[A][Int.MIN_VALUE]. A viewType with no entry uses
        // defaultSpace().
        val space = itemSpaces[viewType]?.let { map ->
            map[nextType] ?: map[Int.MIN_VALUE]
        }?.let {
            if (it.isUseDefault) {
                // defaultSpace() has zero for the four scroll-axis fields, so filling only changes
                // the two edges. A rule with startEdgeSpace 0 and defaultStartEdge 16 yields 16,
                // while a zero spaceOnFirst stays 0.
                defaultSpace().copy(
                    spaceOnFirst = it.firstNonZero(it.spaceOnFirst, defaultSpace().spaceOnFirst),
                    spaceOnLast = it.firstNonZero(it.spaceOnLast, defaultSpace().spaceOnLast),
                    spaceBetweenEnd = it.firstNonZero(it.spaceBetweenEnd, defaultSpace().spaceBetweenEnd),
                    spaceBetweenStart = it.firstNonZero(it.spaceBetweenStart, defaultSpace().spaceBetweenStart),
                    startEdgeSpace = it.firstNonZero(it.startEdgeSpace, defaultSpace().startEdgeSpace),
                    endEdgeSpace = it.firstNonZero(it.endEdgeSpace, defaultSpace().endEdgeSpace),
                    spaceBetweenBottom = it.spaceBetweenBottom,
                    isUseDefault = it.isUseDefault
                )
            } else it
        } ?: defaultSpace()

        // 是否为同类型分组中的第一个项卡
        val isFirstOfType = (adapter != null && (position == 0 || adapter.getItemViewType(position) != adapter.getItemViewType(position - 1)))

        // 是否为同类型分组中的最后一个项卡
        val isLastOfType =
            adapter != null && (position == adapter.itemCount - 1 || adapter.getItemViewType(position) != adapter.getItemViewType(nextPosition))

        // 是否为水平布局
        val isHorizontal = when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                layoutManager.orientation == RecyclerView.HORIZONTAL
            }
            is LinearLayoutManager -> {
                // GridLayoutManager extends LinearLayoutManager, so both branches read the same
                // orientation. Any other layout manager is treated as vertical.
                layoutManager.orientation == RecyclerView.HORIZONTAL
            }
            else -> false
        }

        // 根据布局方向设置间距
        if (!isHorizontal) {
            // Continuing [A, A, B] vertically, position 1 is not first of its run because the
            // previous item is A, but it is last because the next is B. It gets top
            // spaceBetweenStart and bottom spaceOnLast. With no adapter both flags are false, so
            // only the between spacings apply.
            if (isFirstOfType) {
                outRect.top = space.spaceOnFirst
            } else {
                outRect.top = space.spaceBetweenStart
            }

            if (isLastOfType) {
                outRect.bottom = space.spaceOnLast
            } else {
                outRect.bottom = space.spaceBetweenEnd
            }
            // Cross-axis edges are the same for every item, whatever its place in the run.
            outRect.left = space.startEdgeSpace
            outRect.right = space.endEdgeSpace
        } else {
            // Horizontal lists mirror the vertical case: run boundaries go to left and right, and
            // the edge spaces go to top and bottom.
            if (isFirstOfType) {
                outRect.left = space.spaceOnFirst
            } else {
                outRect.left = space.spaceBetweenStart
            }

            if (isLastOfType) {
                outRect.right = space.spaceOnLast
            } else {
                outRect.right = space.spaceBetweenEnd
            }
            outRect.top = space.startEdgeSpace
            outRect.bottom = space.endEdgeSpace
        }
    }



    /**
     * 获取默认间距配置
     */
    fun defaultSpace(): ItemSpace = ItemSpace(
        spaceOnFirst = 0,
        spaceOnLast = 0,
        spaceBetweenEnd = 0,
        spaceBetweenStart = 0,
        startEdgeSpace = defaultStartEdge,
        endEdgeSpace = defaultEndEdge,
        isUseDefault = false
    )

    /**
     * 解析资源ID为具体尺寸值
     */
    fun resolveDimension(resId: Int): Int =
        if (resId == 0) 0 else context.resources.getDimensionPixelSize(resId)
}
