// Stand-in for a common library's paging types, which can't be had here.
package io.toro.common.data;

public record Pageable(int page, int size) {
}
