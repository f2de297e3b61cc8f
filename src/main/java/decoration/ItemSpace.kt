package decoration

/**
 * 类别间距配置
 *
 * 定义RecyclerView中不同类别项卡之间、同类项卡之间的间距配置
 */
data class ItemSpace(
    /**
     * 同类型分组中第一个项卡起始侧的间距
     */
    val spaceOnFirst: Int = 0,

    /**
     * 同类型分组中最后一个项卡末尾侧的间距
     */
    val spaceOnLast: Int = 0,

    /**
     * 同类型分组中非最后项卡末尾侧的间距
     */
    val spaceBetweenEnd: Int = 0,

    /**
     * 同类型分组中非第一个项卡起始侧的间距
     */
    val spaceBetweenStart: Int = 0,

    val spaceBetweenBottom: Int = 0,

    /**
     * 垂直布局时的左侧间距，水平布局时的顶部间距
     */
    val startEdgeSpace: Int = 0,

    /**
     * 垂直布局时的右侧间距，水平布局时的底部间距
     */
    val endEdgeSpace: Int = 0,

    /**
     * 是否用默认间距补全为0的值
     */
    val isUseDefault: Boolean
) {
    /**
     * 辅助函数：返回非零值，如果当前值为0则返回默认值
     */
    fun firstNonZero(value: Int, default: Int): Int = if (value == 0) default else value
}
