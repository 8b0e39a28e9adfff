// Stand-in for Android-PickerView written for this app: a date picker with a wheel per chosen unit (year to second), kept inside the start..end range, showing either the solar or the Chinese lunar calendar.
package com.bigkoo.pickerview.view;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int COLUMNS = 6;
    /** ChineseCalendar counts years from 2637 BC. */
    private static final int CHINESE_YEAR_OFFSET = 2637;
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final long rangeStart;
    private final long rangeEnd;
    /** The chosen moment; the wheels always show the units that contain it. */
    private long selected;
    private boolean lunar;
    /** For each column (year..second) the wheel that shows it, or null when it has none. */
    private final WheelView[] columnWheels = new WheelView[COLUMNS];
    private final List<List<Unit>> shownUnits = new ArrayList<>();

    /** One row of a wheel: a year, month, day, hour, minute or second, as the span of time it covers. */
    private static final class Unit {
        final long start;
        final long end;
        final String label;

        Unit(long start, long end, String label) {
            this.start = start;
            this.end = end;
            this.label = label;
        }
    }

    public TimePickerView(PickerOptions options) {
        super(options, COLUMNS);
        java.util.Calendar start = options.startDate;
        java.util.Calendar end = options.endDate;
        rangeStart = start != null ? start.getTimeInMillis() : new java.util.GregorianCalendar(1900, 0, 1).getTimeInMillis();
        rangeEnd = end != null ? end.getTimeInMillis() : new java.util.GregorianCalendar(2100, 11, 31, 23, 59, 59).getTimeInMillis();
        selected = clamp(options.date != null ? options.date.getTimeInMillis() : System.currentTimeMillis());
        assignWheels();
        for (int column = 0; column < COLUMNS; column++) {
            shownUnits.add(new ArrayList<Unit>());
            final int c = column;
            if (columnWheels[column] != null) {
                columnWheels[column].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        choose(c, index);
                    }
                });
            }
        }
        refresh();
    }

    /**
     * A layout with six wheels has one per unit, and the units not asked for are hidden; with fewer,
     * the wheels go to the asked-for units in order.
     */
    private void assignWheels() {
        // A null type, or one shorter than six entries, falls back to year, month and day here,
        // whereas the library reads all six entries directly, so a shorter array throws there.
        boolean[] type = options.type != null && options.type.length >= COLUMNS
                ? options.type : new boolean[]{true, true, true, false, false, false};
        if (wheels.size() >= COLUMNS) {
            for (int c = 0; c < COLUMNS; c++) {
                if (type[c]) {
                    columnWheels[c] = wheels.get(c);
                } else {
                    wheels.get(c).setVisibility(View.GONE);
                }
            }
            return;
        }
        int next = 0;
        for (int c = 0; c < COLUMNS && next < wheels.size(); c++) {
            if (type[c]) {
                columnWheels[c] = wheels.get(next++);
            }
        }
        for (; next < wheels.size(); next++) {
            wheels.get(next).setVisibility(View.GONE);
        }
    }

    public void setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
        refresh();
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    @Override
    protected void deliver(View clicked) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(new Date(selected), clicked);
        }
    }

    private long clamp(long time) {
        return Math.max(rangeStart, Math.min(rangeEnd, time));
    }

    private Calendar calendarAt(long time) {
        Calendar calendar = lunar ? new ChineseCalendar() : new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone(java.util.TimeZone.getDefault().getID()));
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /** Fills every wheel with the units in range around the chosen moment. */
    private void refresh() {
        for (int c = 0; c < COLUMNS; c++) {
            if (columnWheels[c] == null) {
                continue;
            }
            List<Unit> units = unitsOf(c);
            shownUnits.set(c, units);
            int index = 0;
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < units.size(); i++) {
                Unit unit = units.get(i);
                labels.add(unit.label);
                if (unit.start <= selected && selected < unit.end) {
                    index = i;
                }
            }
            columnWheels[c].setItems(labels, index);
        }
    }

    /** The units of one column inside the unit of the column before it that holds the chosen moment. */
    private List<Unit> unitsOf(int column) {
        List<Unit> all = new ArrayList<>();
        Calendar at = calendarAt(selected);
        if (column == 0) {
            int first = calendarAt(rangeStart).get(Calendar.EXTENDED_YEAR);
            int last = calendarAt(rangeEnd).get(Calendar.EXTENDED_YEAR);
            for (int year = first; year <= last; year++) {
                all.add(new Unit(startOfYear(year), startOfYear(year + 1), yearLabel(year)));
            }
        } else if (column == 1) {
            int year = at.get(Calendar.EXTENDED_YEAR);
            Calendar month = calendarAt(startOfYear(year));
            while (month.get(Calendar.EXTENDED_YEAR) == year) {
                long start = month.getTimeInMillis();
                String label = monthLabel(month);
                month.add(Calendar.MONTH, 1);
                all.add(new Unit(start, month.getTimeInMillis(), label));
            }
        } else if (column == 2) {
            Calendar day = calendarAt(selected);
            day.set(Calendar.DAY_OF_MONTH, 1);
            startOfDay(day);
            int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                long start = day.getTimeInMillis();
                day.add(Calendar.DAY_OF_MONTH, 1);
                all.add(new Unit(start, day.getTimeInMillis(), dayLabel(d)));
            }
        } else {
            // Hours, minutes and seconds: fixed lengths counted from the start of the enclosing unit.
            int field = column == 3 ? Calendar.HOUR_OF_DAY : column == 4 ? Calendar.MINUTE : Calendar.SECOND;
            long length = column == 3 ? 3600000L : column == 4 ? 60000L : 1000L;
            int count = column == 3 ? 24 : 60;
            Calendar base = calendarAt(selected);
            base.set(Calendar.MILLISECOND, 0);
            if (column <= 4) {
                base.set(Calendar.SECOND, 0);
            }
            if (column == 3) {
                base.set(Calendar.MINUTE, 0);
            }
            for (int v = 0; v < count; v++) {
                base.set(field, v);
                long start = base.getTimeInMillis();
                all.add(new Unit(start, start + length, (v < 10 ? "0" : "") + v + UNITS[column]));
            }
        }
        List<Unit> inRange = new ArrayList<>();
        for (Unit unit : all) {
            if (unit.start <= rangeEnd && unit.end > rangeStart) {
                inRange.add(unit);
            }
        }
        return inRange;
    }

    private long startOfYear(int year) {
        Calendar calendar = calendarAt(selected);
        calendar.clear();
        calendar.set(Calendar.EXTENDED_YEAR, year);
        calendar.set(Calendar.MONTH, 0);
        if (lunar) {
            calendar.set(Calendar.IS_LEAP_MONTH, 0);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A wheel moved: the chosen moment takes the new unit and keeps the later units' values where they
     * still exist (day 31 becomes the month's last day, a leap month the plain month), within range.
     */
    private void choose(int column, int index) {
        List<Unit> units = shownUnits.get(column);
        if (index < 0 || index >= units.size()) {
            return;
        }
        Calendar old = calendarAt(selected);
        Calendar now = calendarAt(units.get(index).start);
        if (column < 1) {
            int year = now.get(Calendar.EXTENDED_YEAR);
            int month = old.get(Calendar.MONTH);
            now.set(Calendar.MONTH, month);
            if (lunar) {
                int leap = old.get(Calendar.IS_LEAP_MONTH);
                now.set(Calendar.IS_LEAP_MONTH, leap);
                now.set(Calendar.DAY_OF_MONTH, 1);
                if (now.get(Calendar.MONTH) != month || now.get(Calendar.IS_LEAP_MONTH) != leap
                        || now.get(Calendar.EXTENDED_YEAR) != year) {
                    now.set(Calendar.EXTENDED_YEAR, year);
                    now.set(Calendar.MONTH, month);
                    now.set(Calendar.IS_LEAP_MONTH, 0);
                }
            }
            now.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (column < 2) {
            now.set(Calendar.DAY_OF_MONTH, Math.min(old.get(Calendar.DAY_OF_MONTH), now.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (column < 3) {
            now.set(Calendar.HOUR_OF_DAY, old.get(Calendar.HOUR_OF_DAY));
        }
        if (column < 4) {
            now.set(Calendar.MINUTE, old.get(Calendar.MINUTE));
        }
        if (column < 5) {
            now.set(Calendar.SECOND, old.get(Calendar.SECOND));
        }
        selected = clamp(now.getTimeInMillis());
        refresh();
    }

    private String yearLabel(int year) {
        return (lunar ? year - CHINESE_YEAR_OFFSET : year) + UNITS[0];
    }

    private String monthLabel(Calendar month) {
        if (!lunar) {
            return (month.get(Calendar.MONTH) + 1) + UNITS[1];
        }
        return (month.get(Calendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[month.get(Calendar.MONTH)] + "月";
    }

    private String dayLabel(int day) {
        if (!lunar) {
            return day + UNITS[2];
        }
        if (day <= 10) {
            return "初" + LUNAR_DIGITS[day - 1];
        }
        if (day < 20) {
            return "十" + LUNAR_DIGITS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + LUNAR_DIGITS[day - 21];
        }
        return "三十";
    }
}
