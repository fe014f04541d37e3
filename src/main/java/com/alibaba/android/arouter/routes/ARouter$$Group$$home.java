package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelterio.pay.activity.FactoryDetailActivity;
import com.pelterio.pay.activity.TruckEmpowerActivity;
import com.pelterio.pay.activity.TruckListActivity;

import java.util.HashMap;
import java.util.Map;

// Java类用于保存特定路由组的路由列表
public class ARouter$$Group$$home implements IRouteGroup {
  /**
   * Adds this group's three activity routes to the caller-supplied atlas, keyed by the mixed-case
   * path, while each RouteMeta stores the lowercased path and the group name "home".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one parameter, facId, with type code 3, using an anonymous HashMap subclass.
    atlas.put("/home/FactoryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FactoryDetailActivity.class, "/home/factorydetailactivity", "home", new HashMap<String, Integer>() {{put("facId", 3); }}, -1, -2147483648));
    // Passes null for the parameter map, as the next route also does.
    atlas.put("/home/TruckEmpowerActivity", RouteMeta.build(RouteType.ACTIVITY, TruckEmpowerActivity.class, "/home/truckempoweractivity", "home", null, -1, -2147483648));
    // Map.put replaces any entry already stored under the same key.
    atlas.put("/home/TruckListActivity", RouteMeta.build(RouteType.ACTIVITY, TruckListActivity.class, "/home/trucklistactivity", "home", null, -1, -2147483648));
  }
}
