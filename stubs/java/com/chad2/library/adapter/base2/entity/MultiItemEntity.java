// Stand-in for the renamed copy of BaseRecyclerViewAdapterHelper 2.x (chad2): MultiItemEntity, the chad one under this package.
package com.chad2.library.adapter.base2.entity;

public interface MultiItemEntity extends com.chad.library.adapter.base.entity.MultiItemEntity {
}
