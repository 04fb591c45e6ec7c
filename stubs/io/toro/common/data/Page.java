// Stand-in for a common library's paging types, which can't be had here.
package io.toro.common.data;

import java.util.List;
import java.util.function.Function;

public record Page<T>(List<T> content, long total) {

	public <R> Page<R> map(Function<T, R> mapper) {
		return new Page<>(this.content.stream().map(mapper).toList(), this.total);
	}
}
