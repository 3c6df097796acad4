#!/usr/bin/env bash
# Run by Maven (generate-sources): what the Android Gradle plugin does for an app, done by hand.
# - copies src/main/java to target/app-src, less the files listed in build/sources-not-built.txt;
# - unzips the AARs that Maven lists in target/aars.txt: their classes go to target/classes and into
#   one jar for kotlinc, their res/ joins the app's res/ in aapt;
# - compiles the resources with Debian's aapt into R.java and the resource package Robolectric reads;
# - writes an R for each library package (online.fenvavel.framework and each AAR) over the app's R;
# - writes com/android/tools/test_config.properties, where Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}                            # the build's output folder
NOT_BUILT=${2:-build/sources-not-built.txt}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "prepare.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

# Sources in the build
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) >"$T/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$NOT_BUILT" | sort >"$T/not-built.txt"
comm -23 "$T/all-sources.txt" "$T/not-built.txt" >"$T/built-sources.txt"
tar -C src/main/java -cf - -T "$T/built-sources.txt" | tar -C "$T/app-src" -xf -

# AARs
unpack() { # $1 file listing .aar paths (path-separated), $2 folder their classes go to
  local aar name dir
  mkdir -p "$2"
  [ -s "$1" ] || return 0
  for aar in $(tr ':' ' ' <"$1"); do
    name=$(basename "$aar" .aar); dir="$T/aar/$name"
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt 1 refuses <id name=".."/> and a format on an android: attr in a declare-styleable
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # META-INF/*.kotlin_module stays: kotlinc finds top-level functions through it
      unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$2" || [ $? -eq 11 ] # 11: nothing to leave out
    done
  done
}
rm -rf "$T/aar-classes"
rm -rf "$T/aar"
unpack "$T/aars.txt" "$T/aar-classes"
unpack "$T/test-aars.txt" "$T/test-aar-classes"
mkdir -p "$T/classes"
cp -r "$T/aar-classes/." "$T/classes/"
(cd "$T/aar-classes" && jar cf ../aar-classes.jar .)

# Resources
R_DIR="$T/generated-sources/r"
rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$T/res-symbols"
res_args=(-S src/main/res)
packages=(online.fenvavel.framework)
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets[@]}" \
  -J "$R_DIR" --output-text-symbols "$T/res-symbols" -F "$T/resources.ap_"

# The app keeps its own Manifest.java (the permission names) in src/main/java.
rm -f "$R_DIR/com/zalbetix/zj/Manifest.java"

# Library R classes extend the app's R classes, whose nested classes must then not be final.
APP_R="$R_DIR/com/zalbetix/zj/R.java"
sed -i 's/public static final class/public static class/' "$APP_R"
types=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = com.zalbetix.zj ] && continue
  out="$R_DIR/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.zalbetix.zj.R.$t {}"; done
    echo "}"
  } >"$out"
done

# Where Robolectric finds the app
mkdir -p "$T/classes/com/android/tools"
cat >"$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.zalbetix.zj
EOF
