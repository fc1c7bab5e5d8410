#!/usr/bin/env bash
# Called by the pom in generate-sources, after maven-dependency-plugin copied
# the AARs into target/aars (compile scope) and target/test-aars (test-only scope).
#  1. unzips each AAR, then its classes.jar (and libs/*.jar) into target/classes or target/test-classes
#  2. runs aapt: R.java for the app package and for every AAR package that has resources
#     (--extra-packages), plus the resource apk that Robolectric loads.
# Usage: aapt.sh BASEDIR BUILDDIR
set -euo pipefail
base=$(cd "${1:?basedir}" && pwd)
out=${2:?builddir}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt.sh: needs Debian's aapt and $fw: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

unaar() { # X.aar -> X/ (unzipped), prints X/
  local d=${1%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$1")
  echo "$d"
}
unjar() { # classes of an unpacked AAR dir -> class output dir
  mkdir -p "$2"
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j")
  done
  return 0
}

res=(-S "$base/src/main/res")
pkgs=()
for a in "$out"/aars/*.aar; do
  d=$(unaar "$a")
  unjar "$d" "$out/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # a non-empty R.txt means the library was built with an R class of its own
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
if [ -d "$out/test-aars" ]; then
  for a in "$out"/test-aars/*.aar; do unjar "$(unaar "$a")" "$out/test-classes"; done
fi

gen="$out/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$out/aapt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" \
  -A "$base/src/main/assets" \
  -I "$fw" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$out/aapt/resources.ap_"
cp "$base/src/main/AndroidManifest.xml" "$out/aapt/AndroidManifest.xml"
