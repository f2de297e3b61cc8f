package decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距基类
 */
abstract class BaseItemDecoration : RecyclerView.ItemDecoration()
